/*
 * Stand-in of the bank's server: the customer registered by mobile number only (no bank account) and the wallet
 * he can register for. Such a customer logs in with hasAccount "N" and the app opens
 * MOBILE_REGISTERED_USER, whose bottom bar is the protected menu group NON_ACCOUNT_BOTTOM (its middle item,
 * NON_ACCOUNT_HOME, is the home; Branches & ATM is BRANCHES_ATM, its screen's code, which the tab opens). appconfig's ENABLE_WALLET_REGISTRATION shows the home's "Register to wallet";
 * WALLET_REGISTRATION (v2/wallet/register, in ActivationRoutes) sets the wallet's MPIN and makes him a wallet user,
 * who logs in with hasAccount "Y" and primaryAccount "WALLET".
 */
package bankserver;

final class WalletRoutes implements Routes {

    static final String MOBILE_REGISTERED = "9841000021";

    @Override
    public void register(BankServer server, Bank bank) {
        synchronized (bank) {
            if (bank.customer(MOBILE_REGISTERED) == null) {
                // registered by mobile number, no account and no MPIN yet (the wallet registration sets it)
                bank.addCustomer(MOBILE_REGISTERED, "Sagar@123", "", MOBILE_REGISTERED, "Sagar Thapa",
                        "sagar.thapa@mail.example");
            }
            if (bank.dashboardMenus.stream().noneMatch(m -> m.group.equals("NON_ACCOUNT_BOTTOM"))) {
                bank.dashboardMenus.add(new Bank.Menu("NON_ACCOUNT_PRODUCTS", "Products", "Our products", "NON_ACCOUNT_BOTTOM", "mainmenu"));
                bank.dashboardMenus.add(new Bank.Menu("BRANCHES_ATM", "Branches & ATM", "Find a branch or an ATM", "NON_ACCOUNT_BOTTOM", "mainmenu"));
                bank.dashboardMenus.add(new Bank.Menu("NON_ACCOUNT_HOME", "Home", "Your home", "NON_ACCOUNT_BOTTOM", "mainmenu"));
                bank.dashboardMenus.add(new Bank.Menu("NON_ACCOUNT_CUSTOMER_CARE", "Customer Care", "Contact the bank", "NON_ACCOUNT_BOTTOM", "mainmenu"));
                bank.dashboardMenus.add(new Bank.Menu("NON_ACCOUNT_MORE", "More", "More services", "NON_ACCOUNT_BOTTOM", "mainmenu"));
            }
        }
    }
}
