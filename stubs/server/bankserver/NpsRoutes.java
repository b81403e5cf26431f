/*
 * Stand-in of the bank's server: transfers to other banks through NPS and NPI. The banks each
 * channel reaches (NPS_BANKS_USING_ACCOUNT_NUMBER, NPS_BANKS_USING_MOBILE_NUMBER, NPI_BANK_LIST: the other banks the
 * bank knows); the booking (BOOK_NPS_TRANSFER, BOOK_NPI_TRANSFER: the sender's account, the receiver's bank and
 * account or mobile number, the amount and the interbank slab's charge, which the balance must cover) and the
 * transfer (NPS_TRANSFER, NPI_TRANSFER: that booking and the MPIN; the amount and the charge leave the account).
 * The dashboard's Transfers menu offers both (NPS Transfer, NPI Transfer). `NpsRoutes.sent(bank)` keeps what was sent.
 * An NPI booking names the receiver that the mobile number has at the chosen bank, masked (maskedAccountName,
 * maskedAccountNumber), from the other banks' customers kept here (NPI_RECEIVERS: Hari Thapa, 9851012345 at Himal Bank).
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class NpsRoutes implements Routes {

    /** Other banks' customers reachable by NPI: "bank code mobile number" to their name and account number. */
    static final Map<String, String[]> NPI_RECEIVERS = Map.of("HIMANPKA 9851012345", new String[]{"Hari Thapa", "1870012345"});

    private static final Map<Bank, Map<String, JsonObject>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, List<JsonObject>> SENT = Collections.synchronizedMap(new WeakHashMap<>());

    /** The transfers sent through NPS or NPI, oldest first. */
    public static List<JsonObject> sent(Bank bank) {
        return SENT.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static Map<String, JsonObject> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> Collections.synchronizedMap(new java.util.HashMap<>()));
    }

    @Override
    public void register(BankServer server, Bank bank) {
        for (String code : new String[]{"NPS_BANKS_USING_ACCOUNT_NUMBER", "NPS_BANKS_USING_MOBILE_NUMBER", "NPI_BANK_LIST"}) {
            String path = code.equals("NPI_BANK_LIST") ? "v2/npi/banks" : code.endsWith("MOBILE_NUMBER") ? "v2/nps/banks/mobile" : "v2/nps/banks";
            server.protectedRoute(code, Base.BANKSMART, path, r -> {
                List<JsonObject> banks = new ArrayList<>();
                synchronized (bank) {
                    bank.banks.forEach((c, name) -> {
                        if (!c.equalsIgnoreCase(Bank.BANK_CODE)) banks.add(J.obj("code", c, "name", name));
                    });
                }
                return J.ok("Success", "banks", J.arr(banks));
            });
        }
        server.protectedRoute("BOOK_NPS_TRANSFER", Base.BANKSMART, "v2/book/nps/transfer", r -> book(bank, r, "NPS"));
        server.protectedRoute("BOOK_NPI_TRANSFER", Base.BANKSMART, "v2/book/npi/transfer", r -> book(bank, r, "NPI"));
        server.protectedRoute("NPS_TRANSFER", Base.BANKSMART, "v2/nps/transfer", r -> transfer(bank, r, "NPS"));
        server.protectedRoute("NPI_TRANSFER", Base.BANKSMART, "v2/npi/transfer", r -> transfer(bank, r, "NPI"));
        synchronized (bank) {
            for (Bank.Menu m : bank.dashboardMenus) {
                if (m.code.equals("ACCOUNT_TRANSFER_MENU") && m.submenus.stream().noneMatch(x -> x.code.equals("NPS_TRANSFER"))) {
                    m.add(new Bank.Menu("NPS_TRANSFER", "NPS Transfer", "To another bank through NPS", Bank.HOME_SERVICES));
                    m.add(new Bank.Menu("NPI_TRANSFER", "NPI Transfer", "To another bank through NPI", Bank.HOME_SERVICES));
                }
            }
        }
    }

    /** The receiver's bank: the NPS account form names it BANK_CODE_USING_NPS, the mobile forms bankCode. */
    private static String bankCode(Request r) {
        return r.str("BANK_CODE_USING_NPS", "bankCode", "BANK_CODE_NPI");
    }

    private static JsonObject book(Bank bank, Request r, String channel) {
        Bank.Customer c = r.customer();
        String from = r.str("accountNumber", "fromAccount"), code = bankCode(r), amountText = r.str("amount");
        String to = r.str("toAccount", "mobileNumber");
        // NPI's instant pay names the receiver's mobile number alone: the NPI directory (NPI_RECEIVERS) gives its bank
        if (channel.equals("NPI") && code.isEmpty()) {
            code = NPI_RECEIVERS.keySet().stream().filter(k -> k.endsWith(" " + to)).map(k -> k.split(" ")[0]).findFirst().orElse("");
        }
        if (from.isEmpty() || code.isEmpty() || to.isEmpty() || amountText.isEmpty()) {
            return J.fail("1", "Request parameter is missing. Please verify...");
        }
        String bankName;
        synchronized (bank) {
            bankName = bank.banks.get(code);
        }
        if (bankName == null || code.equalsIgnoreCase(Bank.BANK_CODE)) return J.fail("1", "Choose the bank of the receiver.");
        Bank.Account source = c.account(from);
        if (source == null) return J.fail("1", "The account " + from + " was not found for your profile.");
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        if (amount.signum() <= 0) return J.fail("1", "Invalid amount.");
        BigDecimal charge = FonepayRoutes.charge(amount);
        if (charge == null) return J.fail("1", "NPR " + Views.money(amount) + " is over the " + channel + " transfer limit.");
        if (source.balance.compareTo(amount.add(charge)) < 0) return J.fail("1", "Insufficient balance.");
        String[] receiver = channel.equals("NPI") ? NPI_RECEIVERS.get(code + " " + to) : null;
        if (channel.equals("NPI") && receiver == null) return J.fail("1", "No account of " + bankName + " is linked to " + to + ".");
        String id = channel + "BK" + (bookings(bank).size() + 1001);
        bookings(bank).put(id, J.obj("bookingId", id, "channel", channel, "customer", c.username, "fromAccount", from,
                "bankCode", code, "bankName", bankName, "to", to, "receiverName", r.str("receiverName"),
                "amount", Views.money(amount), "charge", Views.money(charge), "remarks", r.str("remarks")));
        JsonObject booked = J.ok(channel + " transfer booked.", "bookingId", id,
                "chargeInfo", J.obj("type", "Charge", "amount", "NPR " + Views.money(charge)),
                "charge", Views.money(charge), "payableAmount", Views.money(amount.add(charge)));
        if (receiver != null) {
            booked.addProperty("maskedAccountName", receiver[0].replaceAll("(?<=\\S)\\S", "*"));
            booked.addProperty("maskedAccountNumber", receiver[1].replaceAll("(?<=..).(?=..)", "*"));
        }
        return booked;
    }

    private static JsonObject transfer(Bank bank, Request r, String channel) {
        Bank.Customer c = r.customer();
        JsonObject b = bookings(bank).get(r.str("bookingId"));
        if (b == null || !b.get("channel").getAsString().equals(channel) || !b.get("customer").getAsString().equals(c.username)) {
            return J.fail("1", "The booking " + r.str("bookingId") + " was not found.");
        }
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        Bank.Account source = c.account(b.get("fromAccount").getAsString());
        BigDecimal amount = new BigDecimal(b.get("amount").getAsString().replace(",", ""));
        BigDecimal charge = new BigDecimal(b.get("charge").getAsString().replace(",", ""));
        String to = b.get("to").getAsString(), bankName = b.get("bankName").getAsString(), remarks = b.get("remarks").getAsString();
        Bank.Txn debit;
        synchronized (bank) {
            if (source.balance.compareTo(amount.add(charge)) < 0) return J.fail("1", "Insufficient balance.");
            java.time.LocalDateTime now = bank.nowLocal().withNano(0);
            debit = bank.post(source, now, "DR", amount, channel + " to " + bankName + " " + to, remarks);
            if (charge.signum() > 0) bank.post(source, now, "DR", charge, channel + " charge", remarks);
        }
        bookings(bank).remove(b.get("bookingId").getAsString());
        sent(bank).add(b);
        return J.ok("NPR " + Views.money(amount) + " has been sent to " + to + " at " + bankName + " through " + channel + ".",
                "transactionId", debit.id, "amount", Views.money(amount),
                "invoice", J.arr(
                        J.obj("paramKey", "Transaction Id", "paramValue", debit.id),
                        J.obj("paramKey", "From Account", "paramValue", source.number),
                        J.obj("paramKey", "Bank", "paramValue", bankName),
                        J.obj("paramKey", "To", "paramValue", to),
                        J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(amount)),
                        J.obj("paramKey", "Charge", "paramValue", "NPR " + Views.money(charge)),
                        J.obj("paramKey", "Date", "paramValue", debit.at.format(Views.DATE_TIME))));
    }
}
