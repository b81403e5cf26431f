/*
 * Holds upper-case route code strings behind a private constructor and a single static INSTANCE.
 * All of them except ASBA_REGISTER have values equal to their field names.
 */
package com.dalbetra.brarilia.android.asba.core.config;

public final class AsbaRouteCodeConfig {
    private AsbaRouteCodeConfig() {
    }

    public static final AsbaRouteCodeConfig INSTANCE = new AsbaRouteCodeConfig();
    public static final String CUSTOMER_STATUS = "CUSTOMER_STATUS";
    /**
     * The value is REGISTER, not ASBA_REGISTER, and it equals AsbaStage.REGISTER, so any lookup
     * must use the value rather than the field name.
     */
    public static final String ASBA_REGISTER = "REGISTER";
    public static final String CUSTOMER_CRN_REGISTRATION = "CUSTOMER_CRN_REGISTRATION";
    public static final String APPLICABLE_SHARE_LIST = "APPLICABLE_SHARE_LIST";
    public static final String APPLIED_SHARE_LIST = "APPLIED_SHARE_LIST";
    public static final String APPLICABLE_SHARE_DETAILS = "APPLICABLE_SHARE_DETAILS";
    public static final String ASBA_APPLICABLE_ACCOUNTS = "ASBA_APPLICABLE_ACCOUNTS";
    public static final String APPLIED_DETAIL_REPORT = "APPLIED_DETAIL_REPORT";
    public static final String SHARE_APPLY = "SHARE_APPLY";
    public static final String SHARE_RE_APPLY = "SHARE_RE_APPLY";
    /**
     * The word order differs from the menu code EDITED_APPLY_SHARE and from
     * AsbaOperationsCode.SHARE_EDIT, so none of these strings compare equal.
     */
    public static final String SHARE_EDITED_APPLY = "SHARE_EDITED_APPLY";
    public static final String BOOK_SHARE_APPLY = "BOOK_SHARE_APPLY";
    public static final String BOOK_SHARE_EDIT_AND_RE_APPLY = "BOOK_SHARE_EDIT_AND_RE_APPLY";
    public static final String BOOK_ASBA_REGISTRATION = "BOOK_ASBA_REGISTRATION";
    public static final String LINKED_ACCOUNT_REGISTRATION = "LINKED_ACCOUNT_REGISTRATION";
    public static final String BOOK_LINKED_ACCOUNT_REGISTRATION = "BOOK_LINKED_ACCOUNT_REGISTRATION";

}
