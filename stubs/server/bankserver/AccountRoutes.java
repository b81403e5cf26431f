/*
 * Stand-in of the bank's server: the logged-in customer's accounts and balances. All accounts with their
 * balances (MyAccounts: "accounts", the fixed deposits also as "tdaInformations"), one account's balance
 * ("data"), and the account lists with and without balances (CustomerBankAccounts: "bankAccounts").
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AccountRoutes implements Routes {

    @Override
    public void register(BankServer server, Bank bank) {
        BankServer.Handler balances = r -> balances(bank, r.customer());
        server.protectedRoute("BAL", Base.BANKSMART, "v2/accounts/balance", balances);
        server.protectedRoute("ACCOUNT_BALANCE_V3", Base.BANKSMART, "v3/accounts/balance", balances);

        server.protectedRoute("PARTICULAR_ACCOUNT_BALANCE", Base.BANKSMART, "v2/account/balance", r -> {
            String number = r.str("accountNumber");
            Bank.Account a = number.isEmpty() ? r.customer().primaryAccount() : r.customer().account(number);
            if (a == null) return J.fail("1", "The account " + number + " was not found for your profile.");
            return J.ok("Balance obtained successfully.", "data", Views.account(bank, a, true));
        });

        server.protectedRoute("BANK_ACCOUNTS_WITHOUT_BALANCE", Base.BANKSMART, "v2/bank/accounts/list",
                r -> accountList(bank, r.customer(), false));
        server.protectedRoute("ALL_BANK_ACCOUNTS_BALANCE_API", Base.BANKSMART, "v2/bank/accounts/list/balance",
                r -> accountList(bank, r.customer(), true));
        server.protectedRoute("BANK_ACCOUNTS_REGISTERED", Base.BANKSMART, "v2/bank/accounts/registered",
                r -> accountList(bank, r.customer(), true));
    }

    private static JsonObject balances(Bank bank, Bank.Customer c) {
        JsonArray accounts = new JsonArray();
        JsonArray deposits = new JsonArray();
        synchronized (bank) {
            for (Bank.Account a : c.accounts) {
                accounts.add(Views.account(bank, a, true));
                if (a.kind == Bank.AccountKind.FIXED_DEPOSIT) deposits.add(Views.fixedDeposit(bank, a));
            }
        }
        return J.ok("Balance obtained successfully.", "accounts", accounts, "tdaInformations", deposits);
    }

    private static JsonObject accountList(Bank bank, Bank.Customer c, boolean withBalance) {
        JsonArray accounts = new JsonArray();
        synchronized (bank) {
            for (Bank.Account a : c.accounts) accounts.add(Views.account(bank, a, withBalance));
        }
        return J.ok("Accounts obtained successfully.", "bankAccounts", accounts);
    }
}
