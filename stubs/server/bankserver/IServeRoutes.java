/*
 * Stand-in of the bank's server: the iServe requests, made from the dashboard's Digital
 * Banking grid. The form data: ISERVE_CASH_DEPOSIT_SOURCE_OF_FUND, _CURRENCY_CODES, _BRANCHES, ISERVE_CHEQUE_DRAFT and
 * ISERVE_BANK_LIST give label/value options. ISERVE_CHEQUE_DEPOSIT_REQUEST keeps a request to deposit a cheque into
 * one of the customer's accounts at a branch of the bank (the amount must be above zero). Cash deposit:
 * ISERVE_CASH_DEPOSIT_PURPOSE_OF_DEPOSIT and _DENOMINATIONS (label the note's face value, value its code) give the
 * form's options; ISERVE_CASH_DEPOSIT_REQUEST keeps a request to deposit cash at a branch, whose notes (denoList:
 * denomination, denominationCode, pieces) must add up to the amount at least, returnAmount being what is over.
 * Dollar card: ISERVE_DOLLAR_CARD_BOOKING books a card loaded with the amount in dollars from one of the customer's
 * accounts at the bank's USD selling rate (OtherRoutes.FOREX) plus DOLLAR_CARD_CHARGE; ISERVE_DOLLAR_CARD_CONFIRMATION
 * takes the booking with the MPIN and the uploaded PAN card pictures (documentImage), debits the account and keeps
 * the request.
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
    private static final Map<Bank, Map<String, Object[]>> DOLLAR_BOOKINGS = new WeakHashMap<>();

    /** What the bank charges for issuing a dollar card, in NPR. */
    static final BigDecimal DOLLAR_CARD_CHARGE = new BigDecimal("500.00");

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
        dollarCard(server, bank);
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

    private static void dollarCard(BankServer server, Bank bank) {
        bank.policies.putIfAbsent("DOLLAR_CARD", "<p>The dollar card is loaded at the day's selling rate.</p>");
        server.protectedRoute("ISERVE_DOLLAR_CARD_BOOKING", Base.MIDDLEWARE, "v2/iserve-connect/book/request/dollar-card", r -> {
            Bank.Account a = r.customer().account(r.str("accountNumber"));
            if (a == null) return J.fail("1", "The account was not found for your profile.");
            BigDecimal dollars;
            try {
                dollars = new BigDecimal(r.str("amount"));
            } catch (RuntimeException e) {
                return J.fail("1", "Please enter the amount in dollars.");
            }
            if (dollars.signum() <= 0) return J.fail("1", "The amount must be above zero.");
            BigDecimal rate = new BigDecimal(OtherRoutes.FOREX.get(0)[3]);
            BigDecimal total = dollars.multiply(rate).add(DOLLAR_CARD_CHARGE).setScale(2, java.math.RoundingMode.HALF_UP);
            if (a.balance.compareTo(total) < 0) return J.fail("1", "The balance is too low for NPR " + total.toPlainString() + ".");
            String id = "DC" + System.nanoTime();
            synchronized (DOLLAR_BOOKINGS) {
                DOLLAR_BOOKINGS.computeIfAbsent(bank, b -> new java.util.HashMap<>()).put(id, new Object[]{a, total, r.customer()});
            }
            return J.ok("Request booked.", "bookingId", id, "amount", Views.money(total), "charge", Views.money(DOLLAR_CARD_CHARGE));
        });
        server.protectedRoute("ISERVE_DOLLAR_CARD_CONFIRMATION", Base.MIDDLEWARE, "v2/iserve-connect/request/dollar-card", r -> {
            Object[] booking;
            synchronized (DOLLAR_BOOKINGS) {
                booking = DOLLAR_BOOKINGS.computeIfAbsent(bank, b -> new java.util.HashMap<>()).get(r.str("bookingId"));
            }
            if (booking == null || booking[2] != r.customer()) return J.fail("1", "The booking was not found.");
            if (!LoginRoutes.mpinMatches(r.customer(), r.str("txnPassword", "mpin"))) {
                return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
            }
            if (!r.has("documentImage") || r.body.get("documentImage").toString().length() < 5) return J.fail("1", "Please upload your PAN card.");
            synchronized (DOLLAR_BOOKINGS) {
                DOLLAR_BOOKINGS.get(bank).remove(r.str("bookingId"));
            }
            bank.post((Bank.Account) booking[0], bank.nowLocal(), "DR", (BigDecimal) booking[1], "Dollar card request", r.str("bookingId"));
            keep(bank, r, "DOLLAR_CARD");
            return J.ok("Your dollar card request has been received.");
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
