/*
 * Stand-in of the bank's server: statements of the logged-in customer's accounts. The mini statement (the
 * latest transactions, newest first) and the full statement between fromDate and toDate (both inclusive,
 * oldest first, with the opening and closing balance and the rows grouped by day); a loan account's statement
 * the same way. A range without transactions answers success with no rows and the balances of that range.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StatementRoutes implements Routes {

    static final int MINI_STATEMENT_ROWS = 10;

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("MS", Base.BANKSMART, "v2/recent/statements", r -> {
            Bank.Account a = account(r);
            if (a == null) return notFound(r);
            JsonArray rows;
            synchronized (bank) {
                rows = Views.txns(a, bank.recent(a, MINI_STATEMENT_ROWS));
            }
            String message = rows.size() == 0 ? "No transactions found for this account." : "Statement obtained successfully.";
            // MiniStatementApi names its rows "statements"; MiniStatementUc reads them as "data"
            return J.ok(message, "accountNumber", a.number, "statements", rows, "data", rows);
        });
        server.protectedRoute("FS", Base.BANKSMART, "v2/statements", r -> fullStatement(bank, r, false));
        server.protectedRoute("LOAN_STATEMENT", Base.MIDDLEWARE, "v2/loan/statements", r -> fullStatement(bank, r, true));
    }

    private static Bank.Account account(Request r) {
        String number = r.str("accountNumber", "account");
        return number.isEmpty() ? r.customer().primaryAccount() : r.customer().account(number);
    }

    private static JsonObject notFound(Request r) {
        return J.fail("1", "The account " + r.str("accountNumber", "account") + " was not found for your profile.");
    }

    private static JsonObject fullStatement(Bank bank, Request r, boolean loan) {
        Bank.Account a = account(r);
        if (a == null) return notFound(r);
        if (loan && a.kind != Bank.AccountKind.LOAN) return J.fail("1", "The account " + a.number + " is not a loan account.");
        LocalDate from = Views.parseDate(r.str("fromDate", "startDate"));
        LocalDate to = Views.parseDate(r.str("toDate", "endDate"));
        if (from == null || to == null) return J.fail("1", "Please select a valid date range.");
        if (from.isAfter(to)) return J.fail("1", "The from date must not be after the to date.");
        if (to.isAfter(bank.today())) to = bank.today();
        if (ChronoUnit.DAYS.between(from, to) > bank.maxStatementDays) {
            return J.fail("1", "The statement can cover at most " + bank.maxStatementDays + " days.");
        }
        List<Bank.Txn> txns;
        String opening;
        String closing;
        synchronized (bank) {
            txns = bank.statement(a, from, to);
            opening = Views.money(a.balanceAt(from.atStartOfDay().minusNanos(1)));
            closing = Views.money(a.balanceAt(to.plusDays(1).atStartOfDay().minusNanos(1)));
        }
        JsonArray rows = Views.txns(a, txns);
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (int i = 0; i < txns.size(); i++) {
            byDay.computeIfAbsent(txns.get(i).at.toLocalDate().format(Views.DATE), k -> new JsonArray()).add(rows.get(i));
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDay.entrySet()) {
            groups.add(J.obj("transactionDate", e.getKey(), "statements", e.getValue()));
        }
        String message = txns.isEmpty()
                ? "No transactions found between " + from.format(Views.DATE) + " and " + to.format(Views.DATE) + "."
                : "Statement obtained successfully.";
        return J.ok(message,
                "accountNumber", a.number,
                "fromDate", from.format(Views.DATE),
                "toDate", to.format(Views.DATE),
                "openingBalance", opening,
                "closingBalance", closing,
                "statements", rows,
                "fullStatementGroups", groups,
                "sessionTimeout", "N");
    }
}
