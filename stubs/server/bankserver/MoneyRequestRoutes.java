/*
 * Stand-in of the bank's server: money requests between customers of the bank. A customer
 * asks another (by username) for an amount (MONEY_REQUEST_NEW_REQUEST); the one asked sees it among the received
 * requests and the asker among the sent ones (MONEY_REQUEST_DETAIL, requestType RECV or REQ) until it is answered.
 * MONEY_REQUEST_APPROVE answers it with the MPIN: status "A" pays the amount from the payer's primary account to the
 * asker's (Bank.transfer), "C" rejects it; answered requests move to MONEY_REQUEST_HISTORY. Ram has asked Sita for
 * NPR 1500 (Lunch bill) and NPR 800 (Movie tickets).
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class MoneyRequestRoutes implements Routes {

    /** One request: who asked whom, how much, and its status ("P" pending, "A" approved, "C" rejected). */
    public static final class MoneyRequest {
        final int id;
        final Bank.Customer from;
        public final Bank.Customer to;
        public final String amount;
        public final String remarks;
        final String requestedDate;
        String status = "P";
        String processedDate = "";

        MoneyRequest(int id, Bank.Customer from, Bank.Customer to, String amount, String remarks, String date) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.amount = amount;
            this.remarks = remarks;
            this.requestedDate = date;
        }

        /** As the app reads it: the username is the other party's. */
        JsonObject json(boolean received) {
            return J.obj("id", String.valueOf(id), "username", (received ? from : to).username, "amount", amount,
                    "remarks", remarks, "requestedDate", requestedDate, "processedDate", processedDate,
                    "status", status);
        }
    }

    /** The requests of each bank. */
    private static final Map<Bank, List<MoneyRequest>> REQUESTS = Collections.synchronizedMap(new WeakHashMap<>());

    public static List<MoneyRequest> requests(Bank bank) {
        return REQUESTS.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    @Override
    public void register(BankServer server, Bank bank) {
        List<MoneyRequest> all = requests(bank);
        synchronized (all) {
            Bank.Customer ram = bank.customer("9841000002"), sita = bank.customer("9841000001");
            if (all.isEmpty() && ram != null && sita != null) {
                all.add(new MoneyRequest(1, ram, sita, "1500", "Lunch bill", bank.nowLocal().toLocalDate().toString()));
                all.add(new MoneyRequest(2, ram, sita, "800", "Movie tickets", bank.nowLocal().toLocalDate().toString()));
            }
        }
        server.protectedRoute("MONEY_REQUEST_NEW_REQUEST", Base.BANKSMART, "request/money", r -> {
            Bank.Customer c = r.customer(), to = bank.customer(r.str("username"));
            String amount = r.str("amount");
            if (amount.isEmpty() || r.str("username").isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
            if (to == null || to == c) return J.fail("1", "The user " + r.str("username") + " was not found.");
            synchronized (all) {
                all.add(new MoneyRequest(all.size() + 1, c, to, amount, r.str("remarks"),
                        bank.nowLocal().toLocalDate().toString()));
            }
            return J.ok("Your money request has been sent to " + to.username + ".");
        });
        server.protectedRoute("MONEY_REQUEST_DETAIL", Base.BANKSMART, "request/money/detail", r -> list(r, all, true));
        server.protectedRoute("MONEY_REQUEST_HISTORY", Base.BANKSMART, "request/money/history", r -> list(r, all, false));
        server.protectedRoute("MONEY_REQUEST_APPROVE", Base.BANKSMART, "request/money/approval", r -> {
            Bank.Customer c = r.customer();
            MoneyRequest m;
            synchronized (all) {
                m = all.stream().filter(x -> String.valueOf(x.id).equals(r.str("moneyRequestId")) && x.to == c
                        && x.status.equals("P")).findFirst().orElse(null);
            }
            if (m == null) return J.fail("1", "The money request " + r.str("moneyRequestId") + " was not found.");
            if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin"))) {
                return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
            }
            boolean approve = r.str("status").equals("A");
            if (approve) {
                try {
                    bank.transfer(c.primaryAccount(), m.from.primaryAccount(), new BigDecimal(m.amount), m.remarks);
                } catch (IllegalArgumentException e) {
                    return J.fail("1", e.getMessage());
                }
            }
            m.status = approve ? "A" : "C";
            m.processedDate = bank.nowLocal().toLocalDate().toString();
            return J.ok(approve ? "The money request has been approved." : "The money request has been rejected.");
        });
    }

    /** The customer's requests, received (RECV) or sent (REQ): pending ones, or with [pending] false, answered. */
    private static JsonObject list(Request r, List<MoneyRequest> all, boolean pending) {
        Bank.Customer c = r.customer();
        boolean received = !r.str("requestType").equals("REQ");
        List<JsonObject> out = new ArrayList<>();
        synchronized (all) {
            for (MoneyRequest m : all) {
                if ((received ? m.to : m.from) == c && m.status.equals("P") == pending) out.add(m.json(received));
            }
        }
        return J.ok("Success", "moneyRequest", J.arr(out));
    }
}
