/*
 * Stand-in of the bank's server: scheduled transfers and payments. SCHEDULE_PAYMENT lists the
 * customer's schedules; BOOK_SCHEDULE_PAYMENT_ADD books a merchant payment's schedule (the merchant, account, its
 * number field and amount checked as a payment's) and ASP adds one (that booked payment, type PAY, with the MPIN; or a transfer, schedulePaymentTypeCode FT, to an account of this bank, checked and
 * named, or IBT to another bank's, named by paymentCode; the MPIN `txnPassword`); BOOK_SCHEDULE_PAYMENT_MODIFY and MSP change one's
 * amount, interval, date and remarks; BOOK_SCHEDULE_PAYMENT_UPDATE_STATUS books a status change or a removal of one
 * (requestType BLOCK, UNBLOCK or DELETE) and USP makes it with that booking and the MPIN. Sita has a monthly NPR 2,000
 * transfer to Ram ("Rent") and a monthly payment of her water bill (type PAY, "Water bill"). The dashboard's Transfers menu offers Scheduled Payments (SP). `ScheduleRoutes.schedules(bank)`
 * reads them.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ScheduleRoutes implements Routes {

    /** A schedule as the app reads it (SchedulePayment), with its owner's username under "customer". */
    private static final Map<Bank, List<JsonObject>> SCHEDULES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, JsonObject>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());

    public static List<JsonObject> schedules(Bank bank) {
        return SCHEDULES.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static Map<String, JsonObject> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> Collections.synchronizedMap(new HashMap<>()));
    }

    @Override
    public void register(BankServer server, Bank bank) {
        List<JsonObject> all = schedules(bank);
        Bank.Customer sita = bank.customer("9841000001"), ram = bank.customer("9841000002");
        synchronized (all) {
            if (all.isEmpty() && sita != null && ram != null) {
                all.add(schedule(1, sita, "Rent", sita.primaryAccount().number, Bank.BANK_CODE, ram.primaryAccount().number,
                        ram.name, "2000", "MONTHLY", bank.nowLocal().toLocalDate().plusDays(5) + " 09:00:00", "Rent", "FT"));
                JsonObject water = schedule(2, sita, "Water bill", sita.primaryAccount().number, Bank.BANK_CODE, "100234",
                        sita.name, "1320", "MONTHLY", bank.nowLocal().toLocalDate().plusDays(9) + " 09:00:00", "Water", "PAY");
                water.addProperty("merchantName", "Khanepani");
                water.addProperty("merchantCode", "KHANEPANI");
                all.add(water);
            }
        }
        synchronized (bank) {
            for (Bank.Menu m : bank.dashboardMenus) {
                if (m.code.equals("ACCOUNT_TRANSFER_MENU") && m.submenus.stream().noneMatch(x -> x.code.equals("SP"))) {
                    m.add(new Bank.Menu("SP", "Scheduled Payments", "Transfers made on a schedule", Bank.HOME_SERVICES));
                }
            }
        }
        server.protectedRoute("SCHEDULE_PAYMENT", Base.BANKSMART, "v2/schedule/payment/list", r -> {
            List<JsonObject> mine = new ArrayList<>();
            synchronized (all) {
                for (JsonObject s : all) if (s.get("customer").getAsString().equals(r.customer().username)) mine.add(s);
            }
            return J.ok("Success", "schedulePaymentResponse", J.arr(mine));
        });
        server.protectedRoute("BOOK_SCHEDULE_PAYMENT_ADD", Base.BANKSMART, "v2/book/schedule/payment/add", r -> {
            Bank.Customer c = r.customer();
            PaymentRoutes.Merchant m = PaymentRoutes.MERCHANTS.get(r.str("merchantCode", "paymentCode"));
            String from = r.str("accountNumber"), amount = r.str("amount");
            if (amount.isEmpty()) amount = PaymentRoutes.field(r, 0);
            String reference = m == null ? "" : PaymentRoutes.field(r, m.fieldOrder);
            if (m == null) return J.fail("1", "The merchant is not available.");
            if (from.isEmpty() || amount.isEmpty() || reference.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
            if (c.account(from) == null) return J.fail("1", "The account " + from + " was not found for your profile.");
            if (!reference.matches(m.fieldRegex)) return J.fail("1", "Please enter a valid " + m.fieldLabel.toLowerCase() + " for " + m.name + ".");
            BigDecimal value = new BigDecimal(amount.replace(",", ""));
            if (value.compareTo(m.min) < 0 || value.compareTo(m.max) > 0) {
                return J.fail("1", "The amount must be between NPR " + Views.money(m.min) + " and NPR " + Views.money(m.max) + ".");
            }
            String bookingId = "SPA" + (bookings(bank).size() + 1001);
            bookings(bank).put(bookingId, J.obj("customer", c.username, "requestType", "ADD", "merchantCode", m.code,
                    "merchantName", m.name, "accountNumber", from, "reference", reference, "amount", value.toPlainString()));
            return J.ok("Booked.", "bookingId", bookingId, "chargeInfo", J.obj("type", "Charge", "amount", "NPR 0.00"));
        });
        server.protectedRoute("ASP", Base.BANKSMART, "v2/schedule/payment/add", r -> {
            Bank.Customer c = r.customer();
            if (r.str("schedulePaymentTypeCode").equalsIgnoreCase("PAY")) return addPayment(bank, all, r, c);
            String from = r.str("accountNumber", "fromAccount"), code = r.str("bankCode", "paymentCode"), to = r.str("toAccount");
            String amount = r.str("amount").replace(",", ""), name = r.str("name");
            if (from.isEmpty() || to.isEmpty() || amount.isEmpty() || name.isEmpty() || r.str("nextPaymentDate").isEmpty()) {
                return J.fail("1", "Request parameter is missing. Please verify...");
            }
            if (c.account(from) == null) return J.fail("1", "The account " + from + " was not found for your profile.");
            String receiver = r.str("receiverName");
            if (code.isEmpty() || code.equalsIgnoreCase(Bank.BANK_CODE)) {
                Bank.Account target = bank.account(to);
                if (target == null) return J.fail("1", "The account " + to + " does not exist in " + Bank.BANK_NAME + ".");
                receiver = target.holder.name;
            }
            if (new BigDecimal(amount).signum() <= 0) return J.fail("1", "Invalid amount.");
            JsonObject refused = mpin(r, c);
            if (refused != null) return refused;
            synchronized (all) {
                int id = all.stream().mapToInt(s -> s.get("id").getAsInt()).max().orElse(0) + 1;
                all.add(schedule(id, c, name, from, code.isEmpty() ? Bank.BANK_CODE : code, to, receiver, amount,
                        r.str("scheduleType").isEmpty() ? "MONTHLY" : r.str("scheduleType"), when(r),
                        r.str("remarks"), code.isEmpty() || code.equalsIgnoreCase(Bank.BANK_CODE) ? "FT" : "IBT"));
            }
            return J.ok("The payment \"" + name + "\" has been scheduled.");
        });
        server.protectedRoute("BOOK_SCHEDULE_PAYMENT_MODIFY", Base.BANKSMART, "v2/book/schedule/payment/modify", r -> book(bank, r));
        server.protectedRoute("BOOK_SCHEDULE_PAYMENT_UPDATE_STATUS", Base.BANKSMART, "v2/book/schedule/payment/update/status",
                r -> book(bank, r));
        server.protectedRoute("MSP", Base.BANKSMART, "v2/schedule/payment/modify", r -> {
            JsonObject b = booked(bank, r);
            if (b.has("message")) return b;
            JsonObject refused = mpin(r, r.customer());
            if (refused != null) return refused;
            JsonObject s = find(all, b.get("schedulePaymentId").getAsString(), r.customer());
            for (String k : new String[]{"amount", "scheduleType", "nextPaymentDate", "remarks", "name"}) {
                if (!r.str(k).isEmpty()) s.addProperty(k, k.equals("amount") ? r.str(k).replace(",", "")
                        : k.equals("nextPaymentDate") ? when(r) : r.str(k));
            }
            s.addProperty("formattedAmount", "NPR " + Views.money(new BigDecimal(s.get("amount").getAsString())));
            bookings(bank).remove(r.str("bookingId"));
            return J.ok("The scheduled payment has been modified.");
        });
        server.protectedRoute("USP", Base.BANKSMART, "v2/schedule/payment/update/status", r -> {
            JsonObject b = booked(bank, r);
            if (b.has("message")) return b;
            JsonObject refused = mpin(r, r.customer());
            if (refused != null) return refused;
            JsonObject s = find(all, b.get("schedulePaymentId").getAsString(), r.customer());
            bookings(bank).remove(r.str("bookingId"));
            String type = b.get("requestType").getAsString();
            if (type.equalsIgnoreCase("DELETE")) {
                all.remove(s);
                return J.ok("The scheduled payment has been removed.");
            }
            s.addProperty("active", type.equalsIgnoreCase("UNBLOCK") ? "Y" : "N");
            return J.ok("The scheduled payment is now " + (type.equalsIgnoreCase("UNBLOCK") ? "active." : "inactive."));
        });
    }

    /** ASP of a merchant payment (type PAY): made with its booking (BOOK_SCHEDULE_PAYMENT_ADD) and the MPIN. */
    private static JsonObject addPayment(Bank bank, List<JsonObject> all, Request r, Bank.Customer c) {
        JsonObject b = bookings(bank).get(r.str("bookingId"));
        String name = r.str("name", "paymentName");
        if (b == null || !b.get("customer").getAsString().equals(c.username) || !b.get("requestType").getAsString().equals("ADD")) {
            return J.fail("1", "The booking " + r.str("bookingId") + " was not found.");
        }
        if (name.isEmpty() || r.str("nextPaymentDate").isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        JsonObject refused = mpin(r, c);
        if (refused != null) return refused;
        bookings(bank).remove(r.str("bookingId"));
        synchronized (all) {
            int id = all.stream().mapToInt(s -> s.get("id").getAsInt()).max().orElse(0) + 1;
            JsonObject s = schedule(id, c, name, b.get("accountNumber").getAsString(), Bank.BANK_CODE,
                    b.get("reference").getAsString(), c.name, b.get("amount").getAsString(),
                    r.str("scheduleType").isEmpty() ? "MONTHLY" : r.str("scheduleType"), when(r),
                    r.str("remarks"), "PAY");
            s.addProperty("merchantName", b.get("merchantName").getAsString());
            s.addProperty("merchantCode", b.get("merchantCode").getAsString());
            all.add(s);
        }
        return J.ok("The payment \"" + name + "\" has been scheduled.");
    }

    private static JsonObject schedule(int id, Bank.Customer c, String name, String from, String bankCode, String to,
                                       String receiver, String amount, String type, String date, String remarks, String typeCode) {
        return J.obj("id", id, "customer", c.username, "name", name, "fromAccount", from, "toAccount", to,
                "bankCode", bankCode, "receiverName", receiver, "amount", amount,
                "formattedAmount", "NPR " + Views.money(new BigDecimal(amount)), "scheduleType", type,
                "nextPaymentDate", date, "remarks", remarks, "schedulePaymentTypeCode", typeCode, "active", "Y",
                "merchantName", "", "merchantCode", "", "receiverMobile", "", "merchantIcon", "",
                "paymentParameterList", J.arr(
                        J.obj("paramKey", "To Account", "paramValue", to),
                        J.obj("paramKey", "Receiver", "paramValue", receiver)));
    }

    /** The next payment's date and time as the app reads them ("yyyy-MM-dd HH:mm:ss"): the form's date and its time. */
    private static String when(Request r) {
        String date = r.str("nextPaymentDate"), time = r.str("scheduledTime");
        if (date.contains(" ")) return date;
        return date + " " + (time.isEmpty() ? "00:00:00" : time.length() == 5 ? time + ":00" : time);
    }

    private static JsonObject find(List<JsonObject> all, String id, Bank.Customer c) {
        synchronized (all) {
            return all.stream().filter(s -> s.get("id").getAsString().equals(id)
                    && s.get("customer").getAsString().equals(c.username)).findFirst().orElse(null);
        }
    }

    /** A booking of a change to one of the customer's schedules. */
    private static JsonObject book(Bank bank, Request r) {
        String id = r.str("schedulePaymentId", "id");
        if (find(schedules(bank), id, r.customer()) == null) return J.fail("1", "The scheduled payment " + id + " was not found.");
        String bookingId = "SPB" + (bookings(bank).size() + 1001);
        bookings(bank).put(bookingId, J.obj("schedulePaymentId", id, "customer", r.customer().username,
                "requestType", r.str("requestType").isEmpty() ? "MODIFY" : r.str("requestType")));
        return J.ok("Booked.", "bookingId", bookingId, "chargeInfo", J.obj("type", "Charge", "amount", "NPR 0.00"));
    }

    /** The booking the request names, when it is the customer's; else the refusal (it has a message). */
    private static JsonObject booked(Bank bank, Request r) {
        JsonObject b = bookings(bank).get(r.str("bookingId"));
        if (b == null || !b.get("customer").getAsString().equals(r.customer().username)
                || find(schedules(bank), b.get("schedulePaymentId").getAsString(), r.customer()) == null) {
            return J.fail("1", "The booking " + r.str("bookingId") + " was not found.");
        }
        return b;
    }

    private static JsonObject mpin(Request r, Bank.Customer c) {
        if (LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) return null;
        return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
    }
}
