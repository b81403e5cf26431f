/*
 * Stand-in of the bank's server: merchant payments. The merchants the app lists
 * (MERCHANT: MerchantsApi "merchantGroups" with their merchants, fields and payable limits), then a payment is
 * booked (BOOK_PAYMENT: bookingId and charge for the confirmation page) and made (MER) with the MPIN as
 * "txnPassword": the account is debited (shows in balances and statements) and the payment is kept in payments().
 * RECENT_PAYMENT lists the merchants the customer has paid, the latest first (the dashboard's recent payments).
 * FAVP lists the customer's saved (smart) payments: a merchant with its number filled in (the home's saved payments);
 * Sita keeps her mother's Ncell top-up ("Mom's Ncell", 9801234567). They are paid as any payment (BOOK_PAYMENT, MER).
 * ADD_PAYMENT saves one (a name of the customer's own, unique among his, a merchant and his id there).
 * Sita topped up her NTC number and paid her water bill (Kathmandu Khanepani, 100234) before: both are among her
 * recent payments.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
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
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

final class PaymentRoutes implements Routes {

    static final BigDecimal CHARGE = BigDecimal.ZERO.setScale(2);

    /** A merchant the customers can pay: one input field (the customer's id at the merchant) and an amount range. */
    static final class Merchant {
        final long id;
        final String code;
        final String name;
        final String group;
        final String fieldLabel;
        final String fieldRegex;
        final int fieldLength;
        final BigDecimal min;
        final BigDecimal max;
        /** The input type of that field, and its paramOrder in "fields" (the amount is paramOrder 0). */
        final String fieldInputType;
        final int fieldOrder;

        Merchant(long id, String code, String name, String group, String fieldLabel, String fieldRegex, int fieldLength,
                 String min, String max) {
            this(id, code, name, group, fieldLabel, fieldRegex, fieldLength, min, max, "number", 1);
        }

        Merchant(long id, String code, String name, String group, String fieldLabel, String fieldRegex, int fieldLength,
                 String min, String max, String fieldInputType, int fieldOrder) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.group = group;
            this.fieldLabel = fieldLabel;
            this.fieldRegex = fieldRegex;
            this.fieldLength = fieldLength;
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
            this.fieldInputType = fieldInputType;
            this.fieldOrder = fieldOrder;
        }
    }

    /** A payment made: who paid whom, how much, for which customer id at the merchant. */
    static final class Payment {
        final String id;
        final String customer;
        final String account;
        final String merchant;
        final String reference;
        final BigDecimal amount;

        Payment(String id, String customer, String account, String merchant, String reference, BigDecimal amount) {
            this.id = id;
            this.customer = customer;
            this.account = account;
            this.merchant = merchant;
            this.reference = reference;
            this.amount = amount;
        }
    }

    private static final class Booking {
        final Bank.Customer customer;
        final String merchant;
        final String account;
        final BigDecimal amount;
        final Instant at;

        Booking(Bank.Customer customer, String merchant, String account, BigDecimal amount, Instant at) {
            this.customer = customer;
            this.merchant = merchant;
            this.account = account;
            this.amount = amount;
            this.at = at;
        }
    }

    static final Map<String, Merchant> MERCHANTS = new LinkedHashMap<>();

    static {
        add(new Merchant(101, "NTC_TOPUP", "NTC Prepaid Topup", "MBTOPUP", "Mobile Number", "^98[4-6][0-9]{7}$", 10,
                "10", "5000", "MOBILE", 1));
        add(new Merchant(102, "NCELL_TOPUP", "Ncell Prepaid Topup", "MBTOPUP", "Mobile Number", "^98[0-2][0-9]{7}$", 10,
                "10", "5000", "MOBILE", 1));
        add(new Merchant(201, "KHANEPANI", "Kathmandu Khanepani", "BILL", "Customer ID", "^[0-9]{6,10}$", 10,
                "50", "50000"));
    }

    static void add(Merchant m) {
        MERCHANTS.put(m.code, m);
    }

    /**
     * Further checks of a merchant's payment, by merchant code (another area's, e.g. a data pack's package and
     * price): the refusal, or null when the payment can be made.
     */
    static final Map<String, BiFunction<Request, BigDecimal, JsonObject>> RULES = new ConcurrentHashMap<>();

    /** What a merchant's payment changes once made, by merchant code (another area's, e.g. a credit card's dues). */
    static final Map<String, BiConsumer<Request, BigDecimal>> PAID = new ConcurrentHashMap<>();

    private static final Map<Bank, Map<String, Booking>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, List<Payment>> PAYMENTS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<Bank.Customer, List<JsonObject>>> SAVED = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    private static List<JsonObject> saved(Bank bank, Bank.Customer c) {
        return SAVED.computeIfAbsent(bank, b -> new ConcurrentHashMap<>())
                .computeIfAbsent(c, x -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static Map<String, Booking> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    /** The payments made on this bank, oldest first (for tests). */
    static List<Payment> payments(Bank bank) {
        return PAYMENTS.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("MERCHANT", Base.BANKSMART, "v2/merchants", r -> merchants());
        server.protectedRoute("BOOK_PAYMENT", Base.BANKSMART, "v2/book/payment", r -> book(bank, r));
        server.protectedRoute("MER", Base.BANKSMART, "v2/payment", r -> pay(bank, r));
        server.protectedRoute("RECENT_PAYMENT", Base.BANKSMART, "v2/recent/payments", r -> recent(bank, r));
        // Sita topped up her NTC number (her statement's "Mobile topup") and paid her water bill (her recent payments)
        payments(bank).add(new Payment("PAY-00", "9841000001", "0010100012345001", "NTC_TOPUP", "9841000001", new BigDecimal("500.00")));
        payments(bank).add(new Payment("PAY-0", "9841000001", "0010100012345001", "KHANEPANI", "100234", new BigDecimal("1320.00")));
        Merchant ncell = MERCHANTS.get("NCELL_TOPUP");
        saved(bank, bank.customer("9841000001")).add(J.obj("id", 1, "paymentName", "Mom's Ncell", "merchantName", ncell.name,
                "merchantCode", ncell.code, "icon", "", "groupCode", ncell.group, "fields", J.arr(J.obj("paramOrder",
                        ncell.fieldOrder, "label", ncell.fieldLabel, "paramValue", "9801234567"))));
        server.protectedRoute("FAVP", Base.BANKSMART, "v2/smart/payments", r -> J.ok("Smart payments obtained successfully.",
                "smartPayments", J.arr(saved(bank, r.customer()))));
        server.protectedRoute("ADD_PAYMENT", Base.BANKSMART, "v2/smart/payments/add", r -> save(bank, r));
    }

    /** ADD_PAYMENT: a merchant with the customer's id there kept under a name of his own, unique among his saved ones. */
    private static JsonObject save(Bank bank, Request r) {
        String name = r.str("paymentName").trim();
        Merchant m = MERCHANTS.get(r.str("merchantCode"));
        if (name.isEmpty() || m == null) return J.fail("1", "Request parameter is missing. Please verify...");
        String id = reference(r, m);
        if (!id.matches(m.fieldRegex)) return J.fail("1", "Please enter a valid " + m.fieldLabel.toLowerCase() + " for " + m.name + ".");
        List<JsonObject> list = saved(bank, r.customer());
        synchronized (list) {
            if (list.stream().anyMatch(p -> p.get("paymentName").getAsString().equalsIgnoreCase(name))) {
                return J.fail("1", "You have a saved payment named " + name + ".");
            }
            list.add(J.obj("id", list.size() + 1, "paymentName", name, "merchantName", m.name, "merchantCode", m.code,
                    "icon", "", "groupCode", m.group, "fields", J.arr(J.obj("paramOrder", m.fieldOrder, "label", m.fieldLabel,
                            "paramValue", id))));
        }
        return J.ok("The payment \"" + name + "\" has been saved.");
    }

    private static JsonObject merchants() {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (Merchant m : MERCHANTS.values()) {
            JsonObject amount = J.obj("paramOrder", 0, "label", "Amount", "inputtype", "AMOUNT", "required", "Y",
                    "placeHolder", "Amount");
            JsonObject field = J.obj("paramOrder", m.fieldOrder, "maxLength", m.fieldLength, "label", m.fieldLabel,
                    "regex", m.fieldRegex, "inputtype", m.fieldInputType, "required", "Y", "placeHolder", m.fieldLabel);
            groups.computeIfAbsent(m.group, g -> new JsonArray()).add(J.obj(
                    "id", m.id, "name", m.name, "description", m.name, "code", m.code,
                    "merchantTypeCode", m.group, "payableLimitType", "R", "visible", true, "featureCode", m.group,
                    "icon", "", "fields", J.arr(amount, field),
                    "payableLimit", J.arr(J.obj("minAmount", m.min.doubleValue(), "maxAmount", m.max.doubleValue(), "fixedAmount", 0.0))));
        }
        JsonArray out = new JsonArray();
        int position = 0;
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            String name = g.getKey().equals("MBTOPUP") ? "Mobile Topup"
                    : g.getKey().equals("DATA_PACKAGE") ? "Data Packs" : g.getKey().equals("WLT") ? "Wallets" : "Bill Payment";
            out.add(J.obj("name", name, "description", name, "code", g.getKey(), "hasChildren", true,
                    "position", position++, "merchants", g.getValue()));
        }
        return J.ok("Merchants obtained successfully.", "merchantGroups", out);
    }

    /** The merchants the customer has paid, the latest payment first, each once (RecentPaymentApi "recentPayments"). */
    private static JsonObject recent(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        List<Payment> made;
        synchronized (payments(bank)) {
            made = new ArrayList<>(payments(bank));
        }
        Collections.reverse(made);
        Map<String, JsonObject> recent = new LinkedHashMap<>();
        for (Payment p : made) {
            if (!p.customer.equals(c.username) || recent.containsKey(p.merchant)) continue;
            Merchant m = MERCHANTS.get(p.merchant);
            recent.put(p.merchant, J.obj("code", m.code, "name", m.name, "icon", "", "groupCode", m.group));
        }
        JsonArray out = new JsonArray();
        recent.values().forEach(out::add);
        return J.ok("Recent payments obtained successfully.", "recentPayments", out);
    }

    /** The customer's id at the merchant: the merchant's field (paramOrder 1 unless it says) in "fields", or a plain value. */
    private static String reference(Request r, Merchant m) {
        String value = field(r, m == null ? 1 : m.fieldOrder);
        return value.isEmpty() ? r.str("serviceNumber", "mobileNumber", "customerId") : value;
    }

    /** The amount: a plain "amount", else the field of paramOrder 0 in "fields" (the app's merchant forms send it so). */
    private static String amount(Request r) {
        String amount = r.str("amount");
        return amount.isEmpty() ? field(r, 0) : amount;
    }

    /** The value of the field of this paramOrder in "fields"; "" when there is none. */
    static String field(Request r, int paramOrder) {
        JsonElement fields = r.body.get("fields");
        if (fields != null && fields.isJsonArray()) {
            for (JsonElement e : fields.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject f = e.getAsJsonObject();
                JsonElement order = f.get("paramOrder");
                JsonElement value = f.get("paramValue");
                if (order != null && String.valueOf(paramOrder).equals(order.getAsString().replaceAll("\\.0$", ""))
                        && value != null && value.isJsonPrimitive()) {
                    return value.getAsString().trim();
                }
            }
        }
        return "";
    }

    /** The checks both steps make; null when the payment can be made, else the refusal. */
    private static JsonObject check(Request r, Bank.Customer c, Merchant m, String account, String reference, String amountText) {
        if (m == null) return J.fail("1", "The merchant is not available.");
        if (account.isEmpty() || amountText.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        Bank.Account a = c.account(account);
        if (a == null) return J.fail("1", "The account " + account + " was not found for your profile.");
        if (reference.isEmpty() || !Pattern.matches(m.fieldRegex, reference)) {
            return J.fail("1", "Please enter a valid " + m.fieldLabel.toLowerCase() + " for " + m.name + ".");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.replace(",", ""));
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        if (amount.compareTo(m.min) < 0 || amount.compareTo(m.max) > 0) {
            return J.fail("1", "The amount must be between NPR " + Views.money(m.min) + " and NPR " + Views.money(m.max) + ".");
        }
        if (!a.txnEnabled()) return J.fail("1", "Transactions are not allowed from this account.");
        BiFunction<Request, BigDecimal, JsonObject> rule = RULES.get(m.code);
        JsonObject refused = rule == null ? null : rule.apply(r, amount);
        if (refused != null) return refused;
        if (a.balance.compareTo(amount.add(CHARGE)) < 0) return J.fail("1", "Insufficient balance.");
        return null;
    }

    private static JsonObject book(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Merchant m = MERCHANTS.get(r.str("merchantCode", "serviceCode"));
        String account = r.str("accountNumber"), amountText = amount(r);
        JsonObject refused = check(r, c, m, account, reference(r, m), amountText);
        if (refused != null) return refused;
        BigDecimal amount = new BigDecimal(amountText.replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        String id;
        synchronized (PAYMENTS) {
            id = "PB" + (200000 + ++seq);
        }
        bookings(bank).put(id, new Booking(c, m.code, account, amount, bank.now()));
        return J.ok("Payment booked successfully.",
                "bookingId", id,
                "bookingDate", bank.nowLocal().format(Views.DATE_TIME),
                "expiryTime", String.valueOf(TransferRoutes.BOOKING_VALIDITY.toMinutes() * 60),
                "payableAmount", Views.money(amount.add(CHARGE)),
                "charge", Views.money(CHARGE),
                "chargeInfo", J.obj("type", "Service Charge", "amount", Views.money(CHARGE)));
    }

    private static JsonObject pay(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Merchant m = MERCHANTS.get(r.str("merchantCode", "serviceCode"));
        String account = r.str("accountNumber"), amountText = amount(r), reference = reference(r, m);
        JsonObject refused = check(r, c, m, account, reference, amountText);
        if (refused != null) return refused;
        BigDecimal amount = new BigDecimal(amountText.replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.",
                    "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        String bookingId = r.str("bookingId");
        if (!bookingId.isEmpty()) {
            Booking b = bookings(bank).get(bookingId);
            if (b == null || b.customer != c) return J.fail("1", "The booking " + bookingId + " was not found.");
            if (Duration.between(b.at, bank.now()).compareTo(TransferRoutes.BOOKING_VALIDITY) > 0) {
                bookings(bank).remove(bookingId);
                return J.fail("1", "The booking has expired. Please try again.");
            }
            if (!b.merchant.equals(m.code) || !b.account.equals(account) || b.amount.compareTo(amount) != 0) {
                return J.fail("1", "The payment does not match its booking.");
            }
            bookings(bank).remove(bookingId);
        }
        Bank.Txn debit;
        synchronized (bank) {
            Bank.Account a = c.account(account);
            debit = bank.post(a, bank.nowLocal().withNano(0), "DR", amount, m.name + " " + reference, r.str("remarks"));
        }
        payments(bank).add(new Payment(debit.id, c.username, account, m.code, reference, amount));
        if (PAID.containsKey(m.code)) PAID.get(m.code).accept(r, amount);
        return J.ok("NPR " + Views.money(amount) + " paid to " + m.name + " for " + reference + " successfully.",
                "transactionId", debit.id,
                "amount", Views.money(amount),
                "invoice", J.arr(
                        J.obj("paramKey", "Transaction Id", "paramValue", debit.id),
                        J.obj("paramKey", "Merchant", "paramValue", m.name),
                        J.obj("paramKey", m.fieldLabel, "paramValue", reference),
                        J.obj("paramKey", "From Account", "paramValue", account),
                        J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(amount)),
                        J.obj("paramKey", "Date", "paramValue", debit.at.format(Views.DATE_TIME))));
    }
}
