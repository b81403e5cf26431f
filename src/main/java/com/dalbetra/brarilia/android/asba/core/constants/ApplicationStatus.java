/*
 * Holds status strings in mixed case with embedded spaces, so matching them with String.equals
 * needs that exact case and spacing.
 */
package com.dalbetra.brarilia.android.asba.core.constants;

public final class ApplicationStatus {

    public static final ApplicationStatus INSTANCE = new ApplicationStatus();
    public static final String APPLIED = "Applied";
    public static final String ALLOTED = "Alloted";
    public static final String NOT_ALLOTED = "Not Alloted";

    private ApplicationStatus() {
    }
}
