/*
 * Stand-in of the bank's server: the services part's iServe requests (issue 21), made from the dashboard's Digital
 * Banking grid. The form data: ISERVE_CASH_DEPOSIT_SOURCE_OF_FUND, _CURRENCY_CODES, _BRANCHES, ISERVE_CHEQUE_DRAFT and
 * ISERVE_BANK_LIST give label/value options. ISERVE_CHEQUE_DEPOSIT_REQUEST keeps a request to deposit a cheque into
 * one of the customer's accounts at a branch of the bank (the amount must be above zero). Cash deposit:
 * ISERVE_CASH_DEPOSIT_PURPOSE_OF_DEPOSIT and _DENOMINATIONS (label the note's face value, value its code) give the
 * form's options; ISERVE_CASH_DEPOSIT_REQUEST keeps a request to deposit cash at a branch, whose notes (denoList:
 * denomination, denominationCode, pieces) must add up to the amount at least, returnAmount being what is over.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class IServeRoutes implements Routes {

    /** The bank's branches where a request can be served: code, name. */
    static final String[][] BRANCHES = {{"001", "Kathmandu Main Branch"}, {"002", "Lalitpur Branch"}};

    private static final Map<Bank, List<JsonObject>> REQUESTS = new WeakHashMap<>();

    /** The iServe requests kept (the request's fields, with "service" and "username"). */
    public static List<JsonObject> requests(Bank bank) {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS.computeIfAbsent(bank, b -> new ArrayList<>()));
        }
    }

    @Override
    public void register(BankServer server, Bank bank) {
        bank.policies.putIfAbsent("CHEQUE_DEPOSIT", "<p>A cheque is credited once it clears.</p>");
        options(server, "ISERVE_CASH_DEPOSIT_SOURCE_OF_FUND", "source", new String[][]{{"Salary", "SALARY"}, {"Business", "BUSINESS"}});
        options(server, "ISERVE_CASH_DEPOSIT_CURRENCY_CODES", "currency", new String[][]{{"Nepalese Rupee", "NPR"}});
        options(server, "ISERVE_CASH_DEPOSIT_BRANCHES", "branch", new String[][]{{BRANCHES[0][1], BRANCHES[0][0]}, {BRANCHES[1][1], BRANCHES[1][0]}});
        options(server, "ISERVE_CASH_DEPOSIT_PURPOSE_OF_DEPOSIT", "purpose", new String[][]{{"Savings", "SAVINGS"}, {"Business", "BUSINESS"}});
        List<String[]> notes = new ArrayList<>();
        for (String d : new String[]{"1000", "500", "100", "50", "20", "10", "5", "2", "1", "-1"}) notes.add(new String[]{d, "NPR" + d});
        options(server, "ISERVE_CASH_DEPOSIT_DENOMINATIONS", "deno", notes.toArray(new String[0][]));
        server.protectedRoute("ISERVE_CASH_DEPOSIT_REQUEST", Base.MIDDLEWARE, "v2/iserve-connect/service/request/cash-deposit", r -> {
            if (bank.account(r.str("accountNumber")) == null) return J.fail("1", "The account was not found.");
            String branch = null;
            for (String[] b : BRANCHES) if (b[0].equals(r.str("branch"))) branch = b[1];
            if (branch == null) return J.fail("1", "Please choose a branch.");
            BigDecimal amount = new BigDecimal(r.str("amount")), counted = BigDecimal.ZERO;
            for (var d : r.body.getAsJsonArray("denoList")) {
                JsonObject note = d.getAsJsonObject();
                BigDecimal face = new BigDecimal(note.get("denomination").getAsString()).max(BigDecimal.ONE);
                counted = counted.add(face.multiply(new BigDecimal(note.get("pieces").getAsString())));
            }
            if (amount.signum() <= 0 || counted.compareTo(amount) < 0) return J.fail("1", "The cash counted must cover the amount.");
            keep(bank, r, "CASH_DEPOSIT");
            return J.ok("Your request to deposit NPR " + amount.toPlainString() + " at " + branch + " has been received.");
        });
        options(server, "ISERVE_CHEQUE_DRAFT", "cheque-draft", new String[][]{{"Cheque", "CHEQUE"}, {"Draft", "DRAFT"}});
        options(server, "ISERVE_BANK_LIST", "bank", new String[][]{{Bank.BANK_NAME, Bank.BANK_CODE}});
        server.protectedRoute("ISERVE_CHEQUE_DEPOSIT_REQUEST", Base.MIDDLEWARE, "v2/iserve-connect/service/request/cheque-deposit", r -> {
            Bank.Account a = r.customer().account(r.str("accountNumber"));
            if (a == null) return J.fail("1", "The account was not found for your profile.");
            String branch = null;
            for (String[] b : BRANCHES) if (b[0].equals(r.str("branchCode"))) branch = b[1];
            if (branch == null) return J.fail("1", "Please choose a branch.");
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("chequeDepositAmount").replace(",", ""));
            } catch (RuntimeException e) {
                return J.fail("1", "Please enter the cheque's amount.");
            }
            if (amount.signum() <= 0) return J.fail("1", "The cheque's amount must be above zero.");
            keep(bank, r, "CHEQUE_DEPOSIT");
            return J.ok("Your request to deposit cheque " + r.str("chequeNo") + " of NPR " + amount.toPlainString()
                    + " into " + a.number + " at " + branch + " has been received.");
        });
    }

    private static void keep(Bank bank, Request r, String service) {
        JsonObject req = r.body.deepCopy();
        req.addProperty("service", service);
        req.addProperty("username", r.customer().username);
        synchronized (REQUESTS) {
            REQUESTS.computeIfAbsent(bank, b -> new ArrayList<>()).add(req);
        }
    }

    private static void options(BankServer server, String code, String path, String[][] labelValues) {
        List<JsonObject> out = new ArrayList<>();
        for (String[] lv : labelValues) out.add(J.obj("label", lv[0], "value", lv[1]));
        server.protectedRoute(code, Base.MIDDLEWARE, "v2/iserve-connect/service/form/data/" + path, r -> J.ok("Options obtained.", "options", out));
    }
}
