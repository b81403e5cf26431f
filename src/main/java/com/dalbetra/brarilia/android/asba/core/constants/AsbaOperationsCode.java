/*
 * Holds three operation codes. The value of SHARE_REAPPLY has no underscore between RE and APPLY,
 * so it never equals AsbaRouteCodeConfig.SHARE_RE_APPLY.
 */
package com.dalbetra.brarilia.android.asba.core.constants;

public final class AsbaOperationsCode {

    public static final AsbaOperationsCode INSTANCE = new AsbaOperationsCode();

    public static final String SHARE_APPLY = "SHARE_APPLY";
    public static final String SHARE_REAPPLY = "SHARE_REAPPLY";
    public static final String SHARE_EDIT = "SHARE_EDIT";

    private AsbaOperationsCode() {
    }
}
