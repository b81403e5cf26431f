/*
 * Stand-in of the bank's server: Khanepani (water) bill payment. The Khanepani counters
 * (KHANEPANI_COUNTERS), the bill inquiry of a consumer at a counter (KHANEPANI_BILL_INQUIRY: the customer's name,
 * address, meter and the amount due, under a request id), the booking of the payment (KHANEPANI_BILL_BOOK: the amount,
 * paramOrder 0, must be the amount due; 1 counter, 2 consumer id, 3 the inquiry's request id), then the payment with
 * the MPIN (KHANEPANI_BILL_PAYMENT): the account is debited and the bill is paid. On the dashboard: Pay Bills,
 * Water Bill (KHANEPANI).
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

public final class KhanepaniRoutes implements Routes {

    /** The Khanepani counters (offices): code and name. */
    static final Map<String, String> COUNTERS = new LinkedHashMap<>();

    static {
        COUNTERS.put("KUKL-TRP", "Tripureshwor");
        COUNTERS.put("KUKL-MHR", "Maharajgunj");
    }

    /** A water consumer: counter, consumer id, name, address, meter, and the amount due (zero once paid). */
    public static final class Consumer {
        final String counter;
        final String id;
        final String name;
        final String address;
        final String meter;
        final String mobile;
        public BigDecimal due;

        Consumer(String counter, String id, String name, String address, String meter, String mobile, String due) {
            this.counter = counter;
            this.id = id;
            this.name = name;
            this.address = address;
            this.meter = meter;
            this.mobile = mobile;
            this.due = new BigDecimal(due).setScale(2, RoundingMode.HALF_UP);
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
    private static final Map<Bank, Map<String, Consumer>> INQUIRIES = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    /** The Khanepani consumers of this stand-in. */
    static List<Consumer> consumers(Bank bank) {
        return CONSUMERS.computeIfAbsent(bank, b -> {
            List<Consumer> list = Collections.synchronizedList(new ArrayList<>());
            list.add(new Consumer("KUKL-TRP", "100234", "Sita Sharma", "Tripureshwor, Kathmandu", "M-55102",
                    "9841000001", "1320.00"));
            list.add(new Consumer("KUKL-MHR", "200871", "Ram Thapa", "Maharajgunj, Kathmandu", "M-60877",
                    "9841000002", "845.00"));
            return list;
        });
    }

    public static Consumer consumer(Bank bank, String counter, String id) {
        synchronized (consumers(bank)) {
            for (Consumer c : consumers(bank)) {
                if (c.id.equals(id) && (counter.isEmpty() || c.counter.equals(counter))) return c;
            }
        }
        return null;
    }

    @Override
    public void register(BankServer server, Bank bank) {
        synchronized (bank) {
            for (Bank.Menu m : bank.dashboardMenus) {
                if (m.code.equals("BILL_PAYMENTS") && m.submenus.stream().noneMatch(x -> x.code.equals("KHANEPANI"))) {
                    m.add(new Bank.Menu("KHANEPANI", "Water Bill", "Khanepani water bills", Bank.HOME_SERVICES));
                }
            }
        }
        server.protectedRoute("KHANEPANI_COUNTERS", Base.MIDDLEWARE, "v2/khanepani/counters", r -> {
            List<JsonObject> list = new ArrayList<>();
            COUNTERS.forEach((code, name) -> list.add(J.obj("counterCode", code, "counterName", name)));
            return J.ok("Success", "khanepaniCounters", J.arr(list));
        });
        server.protectedRoute("KHANEPANI_BILL_INQUIRY", Base.MIDDLEWARE, "v2/khanepani/enquiry", r -> inquiry(bank, r));
        server.protectedRoute("KHANEPANI_BILL_BOOK", Base.MIDDLEWARE, "v2/khanepani/book/payment", r -> book(bank, r));
        server.protectedRoute("KHANEPANI_BILL_PAYMENT", Base.MIDDLEWARE, "v2/khanepani/payment", r -> pay(bank, r));
    }

    private static Map<String, Consumer> inquiries(Bank bank) {
        return INQUIRIES.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    private static JsonObject inquiry(Bank bank, Request r) {
        String counter = r.str("counterId"), id = r.str("consumerId");
        if (counter.isEmpty() || id.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        // The app's counter list maps each name to its code and sends the name (the key of the code picked).
        for (Map.Entry<String, String> e : COUNTERS.entrySet()) if (e.getValue().equals(counter)) counter = e.getKey();
        Consumer c = consumer(bank, counter, id);
        if (c == null) return J.fail("1", "No consumer " + id + " at the " + COUNTERS.getOrDefault(counter, counter) + " counter.");
        if (c.due.signum() <= 0) return J.fail("1", "There is no amount due for consumer " + id + ".");
        String requestId;
        synchronized (KhanepaniRoutes.class) {
            requestId = "KP" + (500000 + ++seq);
        }
        inquiries(bank).put(requestId, c);
        return J.ok("Bill found.", "resultCode", "000", "resultDescription", "Success", "requestId", requestId,
                "customerName", c.name, "customerCode", c.id, "address", c.address, "meterNo", c.meter,
                "mobileNumber", c.mobile, "totalDue", whole(c.due), "amount", whole(c.due),
                "serviceCharge", "0.00", "previousDues", "0.00", "currentMonthDues", c.due.toPlainString());
    }

    /** The amount due as the payment form shows it: its amount field takes whole rupees (a "." is refused). */
    private static String whole(BigDecimal due) {
        return due.stripTrailingZeros().toPlainString();
    }

    /** The value sent for paramOrder [order]: from the "fields" list, else under its number. */
    private static String field(Request r, int order) {
        JsonElement fields = r.body.get("fields");
        if (fields != null && fields.isJsonArray()) {
            for (JsonElement e : fields.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("paramOrder") && o.get("paramOrder").getAsDouble() == order && o.has("paramValue")
                        && !o.get("paramValue").isJsonNull()) {
                    return o.get("paramValue").getAsString();
                }
            }
        }
        return r.str(String.valueOf(order));
    }

    /** The checks both steps make; null when the payment can be made, else the refusal. */
    private static JsonObject check(Bank bank, Bank.Customer cu, Request r) {
        Consumer c = inquiries(bank).get(field(r, 3));
        String account = r.str("accountNumber"), amountText = field(r, 0);
        if (c == null || !c.id.equals(field(r, 2))) return J.fail("1", "The bill was not found. Please inquire again.");
        if (account.isEmpty() || amountText.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        Bank.Account a = cu.account(account);
        if (a == null) return J.fail("1", "The account " + account + " was not found for your profile.");
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.replace(",", ""));
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        if (c.due.signum() <= 0) return J.fail("1", "There is no amount due for consumer " + c.id + ".");
        if (amount.compareTo(c.due) != 0) return J.fail("1", "The amount must be the amount due, NPR " + Views.money(c.due) + ".");
        if (!a.txnEnabled()) return J.fail("1", "Transactions are not allowed from this account.");
        if (a.balance.compareTo(amount) < 0) return J.fail("1", "Insufficient balance.");
        return null;
    }

    private static JsonObject book(Bank bank, Request r) {
        Bank.Customer cu = r.customer();
        JsonObject refused = check(bank, cu, r);
        if (refused != null) return refused;
        Consumer c = inquiries(bank).get(field(r, 3));
        BigDecimal amount = new BigDecimal(field(r, 0).replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        String id;
        synchronized (KhanepaniRoutes.class) {
            id = "KB" + (600000 + ++seq);
        }
        BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>())
                .put(id, new Booking(cu, c, r.str("accountNumber"), amount, bank.now()));
        return J.ok("Payment booked successfully.", "bookingId", id,
                "bookingDate", bank.nowLocal().format(Views.DATE_TIME),
                "expiryTime", String.valueOf(TransferRoutes.BOOKING_VALIDITY.toMinutes() * 60),
                "payableAmount", Views.money(amount), "charge", "0.00",
                "chargeInfo", J.obj("type", "Service Charge", "amount", "0.00"));
    }

    private static JsonObject pay(Bank bank, Request r) {
        Bank.Customer cu = r.customer();
        JsonObject refused = check(bank, cu, r);
        if (refused != null) return refused;
        if (!LoginRoutes.mpinMatches(cu, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.",
                    "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        Consumer c = inquiries(bank).get(field(r, 3));
        String account = r.str("accountNumber");
        BigDecimal amount = new BigDecimal(field(r, 0).replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        Map<String, Booking> bookings = BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
        Booking b = bookings.get(r.str("bookingId"));
        if (b == null || b.customer != cu) return J.fail("1", "The booking " + r.str("bookingId") + " was not found.");
        if (Duration.between(b.at, bank.now()).compareTo(TransferRoutes.BOOKING_VALIDITY) > 0) {
            bookings.remove(r.str("bookingId"));
            return J.fail("1", "The booking has expired. Please try again.");
        }
        if (b.consumer != c || !b.account.equals(account) || b.amount.compareTo(amount) != 0) {
            return J.fail("1", "The payment does not match its booking.");
        }
        bookings.remove(r.str("bookingId"));
        Bank.Txn debit;
        synchronized (bank) {
            debit = bank.post(cu.account(account), bank.nowLocal().withNano(0), "DR", amount,
                    "Khanepani bill " + c.id, "Water bill");
            c.due = BigDecimal.ZERO.setScale(2);
        }
        return J.ok("NPR " + Views.money(amount) + " paid to Khanepani for " + c.name + " (" + c.id + ") successfully.",
                "transactionId", debit.id,
                "amount", Views.money(amount),
                "invoice", J.arr(
                        J.obj("paramKey", "Transaction Id", "paramValue", debit.id),
                        J.obj("paramKey", "Customer Name", "paramValue", c.name),
                        J.obj("paramKey", "Consumer Id", "paramValue", c.id),
                        J.obj("paramKey", "From Account", "paramValue", account),
                        J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(amount)),
                        J.obj("paramKey", "Date", "paramValue", debit.at.format(Views.DATE_TIME))));
    }
}
