/*
 * Stand-in of the bank's server: NEA (Nepal Electricity Authority) bill payment. The NEA
 * counters (NEA_COUNTER), the bill inquiry of a consumer at a counter (NEABILL: the unpaid bills and their total),
 * the booking of the payment (BOOK_NEA_BILL_PAYMENT: the amount in the "fields" list, paramOrder 0, must cover the
 * total due), then the payment with the MPIN (NEABILLPAY): the account is debited and the consumer's bills are paid.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

final class NeaRoutes implements Routes {

    static final BigDecimal CHARGE = BigDecimal.ZERO.setScale(2);

    /** An NEA counter (office): code and name. */
    static final Map<String, String> COUNTERS = new LinkedHashMap<>();

    static {
        COUNTERS.put("238", "Kathmandu (Maharajgunj)");
        COUNTERS.put("245", "Lalitpur (Pulchowk)");
        COUNTERS.put("310", "Pokhara");
    }

    /** One unpaid monthly bill of a consumer. */
    static final class Bill {
        final String month;
        final String date;
        final BigDecimal amount;

        Bill(String month, String date, String amount) {
            this.month = month;
            this.date = date;
            this.amount = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
        }
    }

    /** An electricity consumer: its counter, customer id and service connection (SC) number, and unpaid bills. */
    static final class Consumer {
        final String counter;
        final String customerId;
        final String scno;
        final String name;
        final List<Bill> unpaid = Collections.synchronizedList(new ArrayList<>());

        Consumer(String counter, String customerId, String scno, String name) {
            this.counter = counter;
            this.customerId = customerId;
            this.scno = scno;
            this.name = name;
        }

        BigDecimal totalDue() {
            synchronized (unpaid) {
                return unpaid.stream().map(b -> b.amount).reduce(BigDecimal.ZERO.setScale(2), BigDecimal::add);
            }
        }
    }

    private static final class Booking {
        final Bank.Customer customer;
        final Consumer consumer;
        final String account;
        final BigDecimal amount;
        final Instant at;

        Booking(Bank.Customer customer, Consumer consumer, String account, BigDecimal amount, Instant at) {
            this.customer = customer;
            this.consumer = consumer;
            this.account = account;
            this.amount = amount;
            this.at = at;
        }
    }

    private static final Map<Bank, List<Consumer>> CONSUMERS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, Booking>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    /** The NEA consumers of this bank's stand-in (seeded with two unpaid bills each). */
    static List<Consumer> consumers(Bank bank) {
        return CONSUMERS.computeIfAbsent(bank, b -> {
            List<Consumer> list = Collections.synchronizedList(new ArrayList<>());
            Consumer sita = new Consumer("238", "1001", "012.01.001", "Sita Sharma");
            sita.unpaid.add(new Bill("Kartik 2083", "2026-11-16", "1250.00"));
            sita.unpaid.add(new Bill("Mangsir 2083", "2026-12-01", "980.50"));
            list.add(sita);
            Consumer ram = new Consumer("245", "2002", "045.02.117", "Ram Thapa");
            ram.unpaid.add(new Bill("Mangsir 2083", "2026-12-01", "640.00"));
            list.add(ram);
            return list;
        });
    }

    private static Map<String, Booking> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("NEA_COUNTER", Base.MIDDLEWARE, "v2/nea/counter", r -> {
            List<JsonObject> list = new ArrayList<>();
            COUNTERS.forEach((code, name) -> list.add(J.obj("code", code, "name", name)));
            return J.ok("Success", "neaCounters", J.arr(list));
        });
        server.protectedRoute("NEABILL", Base.MIDDLEWARE, "v2/nea/inquiry", r -> inquiry(bank, r));
        server.protectedRoute("BOOK_NEA_BILL_PAYMENT", Base.MIDDLEWARE, "v2/nea/book/payment", r -> book(bank, r));
        server.protectedRoute("NEABILLPAY", Base.MIDDLEWARE, "v2/nea/payment", r -> pay(bank, r));
    }

    private static Consumer find(Bank bank, String counter, String customerId, String scno) {
        synchronized (consumers(bank)) {
            for (Consumer c : consumers(bank)) {
                if (c.customerId.equals(customerId) && c.scno.equals(scno) && (counter.isEmpty() || c.counter.equals(counter))) {
                    return c;
                }
            }
        }
        return null;
    }

    private static JsonObject inquiry(Bank bank, Request r) {
        String counter = r.str("counterCode", "POS_OFFICE_NAME", "officeCode");
        String customerId = r.str("neaCustomerId", "customerId", "CONSUMER_ID_INPUT");
        String scno = r.str("neaScNumber", "scno");
        if (customerId.isEmpty() || scno.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        Consumer c = find(bank, counter, customerId, scno);
        if (c == null) return J.fail("1", "No consumer " + customerId + " with SC number " + scno + " at this counter.");
        List<JsonObject> detail = new ArrayList<>();
        synchronized (c.unpaid) {
            for (Bill b : c.unpaid) {
                detail.add(J.obj("dueBillOf", b.month, "billDate", b.date, "billAmt", Views.money(b.amount),
                        "rebPen", "0.00", "payableAmt", Views.money(b.amount), "rate", ""));
            }
        }
        String trace;
        synchronized (NeaRoutes.class) {
            trace = "NEA" + (300000 + ++seq);
        }
        return J.ok("Bill found.", "requestTraceId", trace, "requestId", trace, "resultCode", "000",
                "resultDescription", "Success", "scno", c.scno, "customerId", c.customerId, "name", c.name,
                "office", COUNTERS.get(c.counter), "officeId", c.counter,
                "totalDue", c.totalDue().toPlainString(), "chargeAmount", Views.money(CHARGE), "detail", J.arr(detail));
    }

    /** The value of the "fields" entry with this paramOrder (as the app sends the bill's fields), or "". */
    private static String field(Request r, int order) {
        JsonElement fields = r.body.get("fields");
        if (fields == null || !fields.isJsonArray()) return "";
        for (JsonElement e : fields.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("paramOrder") && o.get("paramOrder").getAsDouble() == order && o.has("paramValue")
                    && !o.get("paramValue").isJsonNull()) {
                return o.get("paramValue").getAsString();
            }
        }
        return "";
    }

    /** The checks both steps make; null when the payment can be made, else the refusal. */
    private static JsonObject check(Bank.Customer cu, Consumer c, String account, String amountText) {
        if (c == null) return J.fail("1", "The bill was not found. Please inquire again.");
        if (account.isEmpty() || amountText.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        Bank.Account a = cu.account(account);
        if (a == null) return J.fail("1", "The account " + account + " was not found for your profile.");
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.replace(",", ""));
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        BigDecimal due = c.totalDue();
        if (due.signum() <= 0) return J.fail("1", "There is no amount due on this bill.");
        if (amount.compareTo(due) < 0) return J.fail("1", "The amount must cover the total due of NPR " + Views.money(due) + ".");
        if (!a.txnEnabled()) return J.fail("1", "Transactions are not allowed from this account.");
        if (a.balance.compareTo(amount.add(CHARGE)) < 0) return J.fail("1", "Insufficient balance.");
        return null;
    }

    private static Consumer consumerOf(Bank bank, Request r) {
        return find(bank, field(r, 1), field(r, 2), field(r, 3));
    }

    private static JsonObject book(Bank bank, Request r) {
        Bank.Customer cu = r.customer();
        Consumer c = consumerOf(bank, r);
        String account = r.str("accountNumber"), amountText = field(r, 0);
        JsonObject refused = check(cu, c, account, amountText);
        if (refused != null) return refused;
        BigDecimal amount = new BigDecimal(amountText.replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        String id;
        synchronized (NeaRoutes.class) {
            id = "NB" + (400000 + ++seq);
        }
        bookings(bank).put(id, new Booking(cu, c, account, amount, bank.now()));
        return J.ok("Payment booked successfully.",
                "bookingId", id,
                "bookingDate", bank.nowLocal().format(Views.DATE_TIME),
                "expiryTime", String.valueOf(TransferRoutes.BOOKING_VALIDITY.toMinutes() * 60),
                "payableAmount", Views.money(amount.add(CHARGE)),
                "charge", Views.money(CHARGE),
                "chargeInfo", J.obj("type", "Service Charge", "amount", Views.money(CHARGE)));
    }

    private static JsonObject pay(Bank bank, Request r) {
        Bank.Customer cu = r.customer();
        Consumer c = consumerOf(bank, r);
        String account = r.str("accountNumber"), amountText = field(r, 0);
        JsonObject refused = check(cu, c, account, amountText);
        if (refused != null) return refused;
        BigDecimal amount = new BigDecimal(amountText.replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        if (!LoginRoutes.mpinMatches(cu, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.",
                    "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        String bookingId = r.str("bookingId");
        if (bookingId.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        Booking b = bookings(bank).get(bookingId);
        if (b == null || b.customer != cu) return J.fail("1", "The booking " + bookingId + " was not found.");
        if (Duration.between(b.at, bank.now()).compareTo(TransferRoutes.BOOKING_VALIDITY) > 0) {
            bookings(bank).remove(bookingId);
            return J.fail("1", "The booking has expired. Please try again.");
        }
        if (b.consumer != c || !b.account.equals(account) || b.amount.compareTo(amount) != 0) {
            return J.fail("1", "The payment does not match its booking.");
        }
        bookings(bank).remove(bookingId);
        Bank.Txn debit;
        synchronized (bank) {
            debit = bank.post(cu.account(account), bank.nowLocal().withNano(0), "DR", amount,
                    "NEA bill " + c.customerId + " " + c.scno, "Bill payment");
        }
        c.unpaid.clear();
        return J.ok("NPR " + Views.money(amount) + " paid to NEA for " + c.name + " (" + c.scno + ") successfully.",
                "transactionId", debit.id,
                "amount", Views.money(amount),
                "invoice", J.arr(
                        J.obj("paramKey", "Transaction Id", "paramValue", debit.id),
                        J.obj("paramKey", "Customer Name", "paramValue", c.name),
                        J.obj("paramKey", "Consumer Id", "paramValue", c.customerId),
                        J.obj("paramKey", "SC Number", "paramValue", c.scno),
                        J.obj("paramKey", "From Account", "paramValue", account),
                        J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(amount)),
                        J.obj("paramKey", "Date", "paramValue", debit.at.format(Views.DATE_TIME))));
    }
}
