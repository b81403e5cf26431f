/*
 * Holds stage codes as upper-case strings, each equal to its own field name, behind a private
 * constructor and a single static INSTANCE.
 */
package com.dalbetra.brarilia.android.asba.core.constants;

public final class AsbaStage {

    public static final AsbaStage INSTANCE = new AsbaStage();

    public static final String REQUEST_CRN = "REQUEST_CRN";
    public static final String CRN_PENDING = "CRN_PENDING";
    public static final String VERIFICATION_FAILED = "VERIFICATION_FAILED";
    /**
     * Has the same value as AsbaRouteCodeConfig.ASBA_REGISTER, so this stage and that route code
     * cannot be told apart by their string values.
     */
    public static final String REGISTER = "REGISTER";
    public static final String APPLY_SHARE = "APPLY_SHARE";
    public static final String NO_MEROSHARE = "NO_MEROSHARE";
    private AsbaStage() {
    }
}
