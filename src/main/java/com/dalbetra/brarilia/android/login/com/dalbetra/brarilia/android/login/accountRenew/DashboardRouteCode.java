/*
 * Holds four account-type string codes as constants; the private constructor leaves INSTANCE as
 * the only object of this holder.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew;

public final class DashboardRouteCode {

    public static final DashboardRouteCode INSTANCE = new DashboardRouteCode();

    private DashboardRouteCode() {}

    public static final String NON_ACCOUNT_HOLDER = "NON_ACCOUNT_HOLDER";
    public static final String WALLET_ACCOUNT = "WALLET_ACCOUNT";
    public static final String ACCOUNT_HOLDER = "ACCOUNT_HOLDER";
    public static final String CARD_HOLDER = "CARD_HOLDER";
}
