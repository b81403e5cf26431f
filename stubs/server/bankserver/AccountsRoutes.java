/*
 * Stand-in of the bank's server: what the accounts part (dashboard "more" tab, my accounts, statements,
 * promotions) needs beyond the dashboard, balance and statement areas. The logged-in "more" tab
 * (HomeMoreItemWithSocialLinkFragment, group ACCOUNT_MORE) and the mobile-registered user's "more" tab
 * (NON_ACCOUNT_MORE) list the protected menus of their group: each top menu is a header, its submenus the
 * rows. They are added here to the same protected menu list that DM / DASHBOARD_NESTED_MENUS serve.
 */
package bankserver;

final class AccountsRoutes implements Routes {

    @Override
    public void register(BankServer server, Bank bank) {
        synchronized (bank) {
            if (bank.dashboardMenus.stream().noneMatch(m -> m.group.equals("ACCOUNT_MORE"))) {
                bank.dashboardMenus.add(new Bank.Menu("MORE_ACCOUNTS", "Accounts", "Your accounts", "ACCOUNT_MORE", "mainmenu")
                        .add(new Bank.Menu("BANK_ACCOUNTS", "My Bank Accounts", "All your accounts", "ACCOUNT_MORE"))
                        .add(new Bank.Menu("STVIEW", "Account Statement", "Statement by date", "ACCOUNT_MORE")));
                bank.dashboardMenus.add(new Bank.Menu("MORE_SERVICES", "Services", "Bank services", "ACCOUNT_MORE", "mainmenu")
                        .add(new Bank.Menu("CHEQUE_BOOK_REQUEST", "Cheque Book Request", "Request a new cheque book", "ACCOUNT_MORE")));
                bank.dashboardMenus.add(new Bank.Menu("MORE_NON_ACCOUNT", "Services", "Bank services", "NON_ACCOUNT_MORE", "mainmenu")
                        .add(new Bank.Menu("CUSTOMER_CARE", "Customer Care", "Contact the bank", "NON_ACCOUNT_MORE")));
            }
        }
    }
}
