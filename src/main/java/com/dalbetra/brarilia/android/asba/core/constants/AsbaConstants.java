/*
 * Mixes two kinds of string: readable English phrases, and upper-case keys whose values equal
 * their field names. All of them sit behind a private constructor and a single static INSTANCE.
 */
package com.dalbetra.brarilia.android.asba.core.constants;

public final class AsbaConstants {

    public static final AsbaConstants INSTANCE = new AsbaConstants();

    public static final String API_ERROR_MSG = "Error Processing Request";
    public static final String GO_TO_DASHBOARD = "Go To Dashboard";
    public static final String SHARE_DETAILS = "SHARE_DETAILS";
    public static final String ASBA_OPERATIONS_CODE = "ASBA_OPERATIONS_CODE";


    private AsbaConstants() {
    }
}
