/*
 * Holds upper-case string codes, each equal to its own field name, behind a private constructor
 * with a single static INSTANCE. Being compile-time constants, they are inlined into the code that
 * reads them, so changing a value requires recompiling those callers.
 */
package com.dalbetra.brarilia.android.asba.core.config;

public final class AsbaMenuConfig {
    private AsbaMenuConfig() {
    }

    public static final AsbaMenuConfig INSTANCE = new AsbaMenuConfig();

    public static final String ASBA_STATUS = "ASBA_STATUS";
    public static final String ASBA_REGISTER_CONFIRMATION = "ASBA_REGISTER_CONFIRMATION";
    public static final String ASBA_REGISTER_BOOK = "ASBA_REGISTER_BOOK";
    public static final String ASBA_REGISTER_SUCCESS = "ASBA_REGISTER_SUCCESS";
    public static final String CRN_SUCCESS_FAILURE = "CRN_SUCCESS_FAILURE";
    public static final String IPO_DETAILS = "IPO_DETAILS";
    /**
     * APPLICABLE_SHARE_LIST, APPLIED_SHARE_LIST and SHARE_APPLY have the same values as the
     * like-named fields in AsbaRouteCodeConfig, so a code read back as a plain string does not
     * show which class it came from.
     */
    public static final String APPLICABLE_SHARE_LIST = "APPLICABLE_SHARE_LIST";
    public static final String APPLIED_SHARE_LIST = "APPLIED_SHARE_LIST";
    public static final String APPLIED_SHARE_DETAILS = "APPLIED_SHARE_DETAILS";
    public static final String ASBA_LINKED_ACCOUNTS = "ASBA_LINKED_ACCOUNTS";
    public static final String EDIT_SHARE_REPORT = "EDIT_SHARE_REPORT";
    public static final String SHARE_APPLY = "SHARE_APPLY";
    public static final String EDITED_APPLY_SHARE = "EDITED_APPLY_SHARE";
    public static final String RE_APPLY_SHARE = "RE_APPLY_SHARE";
    public static final String RE_APPLY_SHARE_REPORT = "RE_APPLY_SHARE_REPORT";
    public static final String ASBA_LINKED_ACCOUNT_REQUEST = "ASBA_LINKED_ACCOUNT_REQUEST";
}
