/*
 * Stand-in of the bank's server: the cross-border transfer to a payment address (VPA) abroad (the screen
 * CrossBorderFundTransferActivity, code CROSS_BORDER_FT). The countries and the sender's own VPA come from
 * DigitalBankingRoutes (CROSS_BORDER_COUNTRY_LIST, P2P_VPA_INQUIRY); here the purposes and relationships a
 * country takes (CROSS_BORDER_PURPOSE_LIST, CROSS_BORDER_RELATIONSHIP_LIST: countryCode), the booking
 * (BOOK_CROSS_BORDER_FUND_TRANSFER: accountNumber, receiverVPA of a receiver in that country (RECEIVERS),
 * countryCode, purpose, receiverRelationship, the amount in the country's currency; the amount in NPR at RATES
 * and a charge, which the balance must cover) and the transfer (CROSS_BORDER_FUND_TRANSFER: that booking and the
 * MPIN; the NPR amount and the charge leave the account). `CrossBorderRoutes.sent(bank)` keeps what was sent.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class CrossBorderRoutes implements Routes {

    /** Country code to its currency and the NPR that one unit of it buys. */
    static final Map<String, String[]> RATES = Map.of("IN", new String[]{"INR", "1.60"}, "CN", new String[]{"CNY", "18.50"});
    /** The payment addresses abroad: VPA to its country and holder. */
    static final Map<String, String[]> RECEIVERS = Map.of("ramesh.kumar@upi", new String[]{"IN", "Ramesh Kumar"});
    static final BigDecimal CHARGE = new BigDecimal("100.00");

    private static final Map<Bank, Map<String, JsonObject>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, List<JsonObject>> SENT = Collections.synchronizedMap(new WeakHashMap<>());

    /** The cross-border transfers sent, oldest first. */
    public static List<JsonObject> sent(Bank bank) {
        return SENT.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static Map<String, JsonObject> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> Collections.synchronizedMap(new HashMap<>()));
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("CROSS_BORDER_PURPOSE_LIST", Base.BANKSMART, "v2/cross-border/purpose/list", r -> list(r,
                "txnPurposeList", J.arr(J.obj("code", "FAMILY", "name", "Family maintenance"), J.obj("code", "EDUCATION", "name", "Education"))));
        server.protectedRoute("CROSS_BORDER_RELATIONSHIP_LIST", Base.BANKSMART, "v2/cross-border/relationship/list", r -> list(r,
                "relationshipList", J.arr(J.obj("code", "FAMILY", "name", "Family member"), J.obj("code", "FRIEND", "name", "Friend"))));
        server.protectedRoute("BOOK_CROSS_BORDER_FUND_TRANSFER", Base.BANKSMART, "v2/book/cross-border/payment", r -> book(bank, r));
        server.protectedRoute("CROSS_BORDER_FUND_TRANSFER", Base.BANKSMART, "v2/cross-border/payment", r -> transfer(bank, r));
    }

    private static JsonObject list(Request r, String key, Object items) {
        if (!RATES.containsKey(r.str("countryCode"))) return J.fail("1", "Choose the receiving country.");
        return J.ok("Success", key, items);
    }

    private static JsonObject book(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String from = r.str("accountNumber"), vpa = r.str("receiverVPA").trim().toLowerCase(), country = r.str("countryCode");
        if (from.isEmpty() || vpa.isEmpty() || country.isEmpty() || r.str("purpose").isEmpty()
                || r.str("receiverRelationship").isEmpty() || r.str("amount").isEmpty()) {
            return J.fail("1", "Request parameter is missing. Please verify...");
        }
        String[] rate = RATES.get(country), receiver = RECEIVERS.get(vpa);
        if (rate == null) return J.fail("1", "Transfers to " + country + " are not offered.");
        if (receiver == null || !receiver[0].equals(country)) return J.fail("1", "The VPA " + vpa + " was not found in " + country + ".");
        Bank.Account source = c.account(from);
        if (source == null) return J.fail("1", "The account " + from + " was not found for your profile.");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("amount").replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        if (amount.signum() <= 0) return J.fail("1", "Invalid amount.");
        BigDecimal npr = amount.multiply(new BigDecimal(rate[1])).setScale(2, RoundingMode.HALF_UP);
        if (source.balance.compareTo(npr.add(CHARGE)) < 0) return J.fail("1", "Insufficient balance.");
        String id = "CBBK" + (bookings(bank).size() + 1001);
        bookings(bank).put(id, J.obj("bookingId", id, "customer", c.username, "fromAccount", from, "vpa", vpa,
                "receiverName", receiver[1], "amount", rate[0] + " " + Views.money(amount), "npr", Views.money(npr),
                "remarks", r.str("remarks")));
        return J.ok("Cross-border payment booked.", "bookingId", id, "amountInLocalCurrency", "NPR " + Views.money(npr),
                "chargeInfo", J.obj("type", "Charge", "amount", "NPR " + Views.money(CHARGE)),
                "charge", Views.money(CHARGE), "payableAmount", "NPR " + Views.money(npr.add(CHARGE)));
    }

    private static JsonObject transfer(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        JsonObject b = bookings(bank).get(r.str("bookingId"));
        if (b == null || !b.get("customer").getAsString().equals(c.username)) {
            return J.fail("1", "The booking " + r.str("bookingId") + " was not found.");
        }
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        Bank.Account source = c.account(b.get("fromAccount").getAsString());
        BigDecimal npr = new BigDecimal(b.get("npr").getAsString().replace(",", ""));
        String vpa = b.get("vpa").getAsString(), amount = b.get("amount").getAsString();
        Bank.Txn debit;
        synchronized (bank) {
            if (source.balance.compareTo(npr.add(CHARGE)) < 0) return J.fail("1", "Insufficient balance.");
            java.time.LocalDateTime now = bank.nowLocal().withNano(0);
            debit = bank.post(source, now, "DR", npr, "Cross-border to " + vpa, b.get("remarks").getAsString());
            bank.post(source, now, "DR", CHARGE, "Cross-border charge", b.get("remarks").getAsString());
        }
        bookings(bank).remove(b.get("bookingId").getAsString());
        sent(bank).add(b);
        return J.ok(amount + " has been sent to " + b.get("receiverName").getAsString() + " (" + vpa + ").",
                "transactionId", debit.id, "amount", Views.money(npr));
    }
}
