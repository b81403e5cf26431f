/*
 * Stand-in of the bank's server: fund transfers inside the bank. A transfer is booked first
 * (BOOK_ATAT: the app shows the charge and the booking on its confirmation page), then executed (ATAT) with the
 * booking id and, where the app asks for it, the MPIN as "txnPassword". The same two routes serve a transfer
 * between the customer's own accounts and one to another customer's account of this bank. Executing moves the
 * money (Bank.transfer), so it shows in the balances and statements; a transfer the bank refuses at execution
 * (the balance falls short) is a failed transaction, answered with its invoice. ACCH_INFO names the holder of an account
 * of the bank (the internal transfer form shows it before confirming). The customer's saved recipients (the app's
 * linked accounts): LINKED_ACCOUNT lists them (GET v2/fav/recipients), FAV_RECIPIENTS saves one (POST, same path),
 * and POST v2/fav/recipients/{id}/delete removes one. FPBL lists the banks a transfer can go to. IBFT sends money to
 * an account of another bank (one FPBL lists): the MPIN is checked, the account is debited the amount and the
 * charge of its slab (FonepayRoutes.charge; an amount past the last slab is refused), and interbank() keeps it.
 * TELLER_WITHDRAWAL is a cash withdrawal with a teller's QR (the app's QR-type transfer): the QR's account token names
 * the branch (TELLERS: TLR-0001, Kathmandu Branch); with the MPIN, the amount leaves the customer's account.
 * connectIPS: CIPS_BANK_LIST (the other banks, each with its head office), CIPS_BOOK_PAYMENT (the receiver's bank and
 * account, the amount and the interbank slab's charge, which the balance must cover) and CIPS_TRANSFER (that booking
 * and the MPIN; debits amount and charge). The connectIPS form (ACCOUNT_TRANSFER_CONNECT_IPS, under Transfers) takes
 * its tabs from a top-level send-money menu ATAT (outside the dashboard's groups): FT and CIPS.
 * Transfers also lists SEND_MONEY, the app's send money dashboard.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class TransferRoutes implements Routes {

    /** How long a booking stays usable. */
    static final Duration BOOKING_VALIDITY = Duration.ofMinutes(5);
    /** The charge of a transfer inside the bank. */
    static final BigDecimal INTERNAL_CHARGE = BigDecimal.ZERO.setScale(2);

    /** A booked transfer, waiting for its execution. */
    static final class Booking {
        final String id;
        final Bank.Customer customer;
        final String from;
        final String to;
        final BigDecimal amount;
        final Instant at;

        Booking(String id, Bank.Customer customer, String from, String to, BigDecimal amount, Instant at) {
            this.id = id;
            this.customer = customer;
            this.from = from;
            this.to = to;
            this.amount = amount;
            this.at = at;
        }
    }

    /** The open bookings of each bank (one state per Bank, so every server keeps its own). */
    private static final Map<Bank, Map<String, Booking>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int bookingSeq;

    static Map<String, Booking> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    /** The saved recipients of each customer, per bank. */
    private static final Map<Bank, Map<Bank.Customer, List<JsonObject>>> RECIPIENTS =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static int recipientSeq;

    /** The transfers sent to other banks, per bank (what the other bank would receive). */
    private static final Map<Bank, List<JsonObject>> INTERBANK = Collections.synchronizedMap(new WeakHashMap<>());

    public static List<JsonObject> interbank(Bank bank) {
        return INTERBANK.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    static List<JsonObject> recipients(Bank bank, Bank.Customer c) {
        return RECIPIENTS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>())
                .computeIfAbsent(c, x -> Collections.synchronizedList(new ArrayList<>()));
    }

    @Override
    public void register(BankServer server, Bank bank) {
        seed(bank);
        server.protectedRoute("BOOK_ATAT", Base.BANKSMART, "v2/book/internal/fund/transfer", r -> book(bank, r));
        server.protectedRoute("ATAT", Base.BANKSMART, "v2/internal/fund/transfer", r -> transfer(bank, r));
        server.protectedRoute("TELLER_WITHDRAWAL", Base.BANKSMART, "v2/payment/teller", r -> withdraw(bank, r));
        server.protectedRoute("CIPS_BANK_LIST", Base.BANKSMART, "ips/banks", r -> {
            List<JsonObject> banks = new ArrayList<>();
            synchronized (bank) {
                bank.banks.forEach((code, name) -> {
                    if (!code.equalsIgnoreCase(Bank.BANK_CODE)) banks.add(J.obj("bankId", code, "bankName", name,
                            "branches", J.arr(J.obj("code", "001", "name", "Head Office"))));
                });
            }
            return J.ok("Success", "banks", J.arr(banks));
        });
        server.protectedRoute("CIPS_BOOK_PAYMENT", Base.BANKSMART, "v2/book/ips/transfer", r -> ips(bank, r, false));
        server.protectedRoute("CIPS_TRANSFER", Base.BANKSMART, "v2/ips/transfer", r -> ips(bank, r, true));
        synchronized (bank) {
            if (bank.dashboardMenus.stream().noneMatch(m -> m.code.equals("ATAT"))) {
                bank.dashboardMenus.add(new Bank.Menu("ATAT", "Send Money", "Send money", "SEND_MONEY")
                        .add(new Bank.Menu("FT", "Bank Transfer", "Bank account", "SEND_MONEY"))
                        .add(new Bank.Menu("CIPS", "connectIPS", "connectIPS", "SEND_MONEY")));
            }
            for (Bank.Menu m : bank.dashboardMenus) {
                if (m.code.equals("ACCOUNT_TRANSFER_MENU") && m.submenus.stream().noneMatch(x -> x.code.equals("ACCOUNT_TRANSFER_CONNECT_IPS"))) {
                    m.add(new Bank.Menu("ACCOUNT_TRANSFER_CONNECT_IPS", "connectIPS Transfer", "To another bank's account", Bank.HOME_SERVICES));
                }
                if (m.code.equals("ACCOUNT_TRANSFER_MENU") && m.submenus.stream().noneMatch(x -> x.code.equals("SEND_MONEY"))) {
                    m.add(new Bank.Menu("SEND_MONEY", "Send Money", "Every way to send money", Bank.HOME_SERVICES));
                }
            }
        }
        server.protectedRoute("IBFT", Base.BANKSMART, "v2/interbank/transfer", r -> interbankTransfer(bank, r));
        server.protectedRoute("FTM", Base.BANKSMART, "v2/send/money/transfer", r -> mobileTransfer(bank, r));
        synchronized (bank) {
            for (Bank.Menu m : bank.dashboardMenus) {
                if (m.code.equals("ACCOUNT_TRANSFER_MENU") && m.submenus.stream().noneMatch(x -> x.code.equals("FTM"))) {
                    m.add(new Bank.Menu("FTM", "Mobile Transfer", "To a mobile number", Bank.HOME_SERVICES));
                }
            }
        }
        // the receiver's name of an account of this bank (the internal transfer form shows it before confirming)
        server.protectedRoute("ACCH_INFO", Base.MIDDLEWARE, "v2/inquiry/accountInquiry", r -> {
            String number = r.str("accountNumber");
            if (number.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
            Bank.Account a = bank.account(number);
            if (a == null || !a.txnEnabled()) {
                return J.fail("1", "The account " + number + " does not exist in " + Bank.BANK_NAME + ".");
            }
            return J.ok("Account holder found.", "accountName", a.holder.name, "accountNumber", a.number);
        });
        // the banks a transfer can go to (this bank and the others it knows), by code and name
        server.publicRoute("FPBL", Base.BANKSMART, "v2/ibft/banks", r -> banks(bank));
        // the same list for the forms that ask for the banks a transfer can reach (FTMIBFTBANKS: the QR-type transfer)
        server.publicRoute("FTMIBFTBANKS", Base.BANKSMART, "v2/send/money/banks", r -> banks(bank));
        // saved recipients (linked accounts): GET lists them, POST saves one
        server.protectedRoute("LINKED_ACCOUNT", Base.BANKSMART, "v2/fav/recipients", r -> {
            List<JsonObject> list = recipients(bank, r.customer());
            if (!"POST".equalsIgnoreCase(r.method)) {
                synchronized (list) {
                    return J.ok("Success", "linkedAccounts", J.arr(new ArrayList<>(list)));
                }
            }
            return saveRecipient(bank, r, list);
        });
        server.protectedRoute("REMOVE_FAV_RECIPIENT", Base.BANKSMART, "v2/fav/recipients/{id}/delete", r -> {
            String id = r.pathParams.get("id");
            List<JsonObject> list = recipients(bank, r.customer());
            boolean removed = list.removeIf(o -> o.get("linkedAccountId").getAsString().equals(id));
            return removed ? J.ok("The recipient has been removed.") : J.fail("1", "The recipient was not found.");
        });
    }

    /** Saves a recipient for the customer: an account of this bank (checked) or of another bank. */
    private static JsonObject saveRecipient(Bank bank, Request r, List<JsonObject> list) {
        String number = r.str("accountNumber"), mobile = r.str("mobileNumber");
        if (number.isEmpty() && mobile.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        String bankCode = r.str("bankCode");
        String name = r.str("accountHolderName", "accountName");
        String bankName = r.str("bankName");
        if (bankCode.isEmpty() || bankCode.equalsIgnoreCase(Bank.BANK_CODE)) {
            Bank.Account a = bank.account(number);
            if (a == null) return J.fail("1", "The account " + number + " does not exist in " + Bank.BANK_NAME + ".");
            bankCode = Bank.BANK_CODE;
            bankName = Bank.BANK_NAME;
            if (name.isEmpty()) name = a.holder.name;
        }
        if (name.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        synchronized (list) {
            for (JsonObject o : list) {
                if (o.get("accountNumber").getAsString().equals(number) && o.get("bankCode").getAsString().equals(bankCode)
                        && o.get("mobileNumber").getAsString().equals(mobile)) {
                    return J.fail("1", "The recipient is already saved.");
                }
            }
            int id = nextRecipientId();
            String serviceCode = r.str("serviceCode");
            list.add(J.obj("linkedAccountId", id, "accountNumber", number, "accountHolderName", name,
                    "accountAlias", r.str("accountAlias"), "bankCode", bankCode, "bankName", bankName,
                    "branchCode", r.str("branchCode"), "mobileNumber", mobile,
                    "serviceCode", serviceCode.isEmpty() ? "ACCOUNT_TRANSFER" : serviceCode));
        }
        return J.ok("The recipient has been saved.");
    }

    /**
     * Sita gets a second account she can move money to and from (own-account transfers), and has saved Ram as a
     * recipient twice: his account (account transfer) and his mobile number (Fonepay direct).
     */
    private static void seed(Bank bank) {
        Bank.Customer sita = bank.customer("9841000001");
        if (sita != null && sita.account("0010100012345004") == null) {
            bank.openAccount(sita, "0010100012345004", Bank.AccountKind.SAVINGS, "Current Account", "CA001", "NPR",
                    "15000.00", "0.00");
        }
        Bank.Customer ram = bank.customer("9841000002");
        if (sita == null || ram == null) return;
        List<JsonObject> saved = recipients(bank, sita);
        synchronized (saved) {
            if (!saved.isEmpty()) return;
            Bank.Account account = ram.primaryAccount();
            saved.add(J.obj("linkedAccountId", nextRecipientId(), "accountNumber", account.number,
                    "accountHolderName", ram.name, "accountAlias", "", "bankCode", Bank.BANK_CODE,
                    "bankName", Bank.BANK_NAME, "branchCode", "", "mobileNumber", "", "serviceCode", "ACCOUNT_TRANSFER"));
            saved.add(J.obj("linkedAccountId", nextRecipientId(), "accountNumber", "",
                    "accountHolderName", ram.name, "accountAlias", "", "bankCode", Bank.BANK_CODE,
                    "bankName", Bank.BANK_NAME, "branchCode", "", "mobileNumber", ram.mobile,
                    "serviceCode", "FONEPAY_DIRECT"));
        }
    }

    private static int nextRecipientId() {
        synchronized (RECIPIENTS) {
            return ++recipientSeq;
        }
    }

    /**
     * The checks both steps make; null when the transfer can be done, else the refusal. The balance is checked
     * here only when booking: at execution a shortfall is a failed transaction (see transfer).
     */
    private static JsonObject check(Bank bank, Bank.Customer c, String from, String to, String amountText,
                                    boolean balance) {
        if (from.isEmpty() || to.isEmpty() || amountText.isEmpty()) {
            return J.fail("1", "Request parameter is missing. Please verify...");
        }
        Bank.Account source = c.account(from);
        if (source == null) return J.fail("1", "The account " + from + " was not found for your profile.");
        Bank.Account target = bank.account(to);
        if (target == null) return J.fail("1", "The account " + to + " does not exist in " + Bank.BANK_NAME + ".");
        if (source == target) return J.fail("1", "Source and destination accounts must be different.");
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.replace(",", ""));
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        if (amount.signum() <= 0) return J.fail("1", "Invalid amount.");
        if (!source.txnEnabled()) return J.fail("1", "Transactions are not allowed from this account.");
        if (!target.txnEnabled()) return J.fail("1", "The account " + to + " can't receive a transfer.");
        if (balance && source.balance.compareTo(amount) < 0) return J.fail("1", "Insufficient balance.");
        return null;
    }

    private static String from(Request r) {
        return r.str("accountNumber", "fromAccount");
    }

    private static String to(Request r) {
        return r.str("toAccount", "payeeAccount");
    }

    private static JsonObject book(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String from = from(r), to = to(r), amountText = r.str("amount");
        JsonObject refused = check(bank, c, from, to, amountText, true);
        if (refused != null) return refused;
        BigDecimal amount = new BigDecimal(amountText.replace(",", "")).setScale(2, java.math.RoundingMode.HALF_UP);
        String id;
        synchronized (BOOKINGS) {
            id = "BK" + (100000 + ++bookingSeq);
        }
        Instant now = bank.now();
        bookings(bank).put(id, new Booking(id, c, from, to, amount, now));
        return J.ok("Transfer booked successfully.",
                "bookingId", id,
                "bookingDate", bank.nowLocal().format(Views.DATE_TIME),
                "expiryTime", String.valueOf(BOOKING_VALIDITY.toMinutes() * 60),
                "payableAmount", Views.money(amount.add(INTERNAL_CHARGE)),
                "charge", Views.money(INTERNAL_CHARGE),
                "chargeAmount", Views.money(INTERNAL_CHARGE),
                "chargeInfo", J.obj("type", "Charge", "amount", Views.money(INTERNAL_CHARGE)));
    }

    private static JsonObject banks(Bank bank) {
        List<JsonObject> banks = new ArrayList<>();
        synchronized (bank) {
            bank.banks.forEach((code, name) -> banks.add(J.obj("code", code, "name", name)));
        }
        return J.ok("Success", "banks", J.arr(banks), "bankSwiftCodes", J.arr(banks));
    }

    /** connectIPS: the booking checks the transfer and names its charge; with make, the booked transfer is made. */
    private static JsonObject ips(Bank bank, Request r, boolean make) {
        Bank.Customer c = r.customer();
        String from = r.str("accountNumber"), to = r.str("TO_ACCOUNT_CONNECT_IPS", "toAccount");
        String code = r.str("BANK_CODE_CONNECT_IPS", "bankCode"), amountText = r.str("amount");
        if (from.isEmpty() || to.isEmpty() || code.isEmpty() || amountText.isEmpty()) {
            return J.fail("1", "Request parameter is missing. Please verify...");
        }
        String bankName;
        synchronized (bank) {
            bankName = bank.banks.get(code);
        }
        if (bankName == null || code.equalsIgnoreCase(Bank.BANK_CODE)) return J.fail("1", "Choose the bank of the receiver's account.");
        Bank.Account source = c.account(from);
        if (source == null) return J.fail("1", "The account " + from + " was not found for your profile.");
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.replace(",", "")).setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        BigDecimal charge = FonepayRoutes.charge(amount);
        if (amount.signum() <= 0 || charge == null) return J.fail("1", "Invalid amount.");
        if (source.balance.compareTo(amount.add(charge)) < 0) return J.fail("1", "Insufficient balance.");
        if (!make) {
            String id = "IPS" + (bookings(bank).size() + 1001);
            bookings(bank).put(id, new Booking(id, c, from, to, amount, bank.now()));
            return J.ok("connectIPS transfer booked.", "bookingId", id,
                    "chargeInfo", J.obj("type", "Charge", "amount", "NPR " + Views.money(charge)));
        }
        Booking b = bookings(bank).get(r.str("bookingId"));
        if (b == null || b.customer != c || !b.to.equals(to) || b.amount.compareTo(amount) != 0) {
            return J.fail("1", "The booking " + r.str("bookingId") + " was not found.");
        }
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        synchronized (bank) {
            if (source.balance.compareTo(amount.add(charge)) < 0) return J.fail("1", "Insufficient balance.");
            java.time.LocalDateTime now = bank.nowLocal().withNano(0);
            bank.post(source, now, "DR", amount, "connectIPS to " + bankName + " " + to, r.str("remarks"));
            if (charge.signum() > 0) bank.post(source, now, "DR", charge, "connectIPS charge", r.str("remarks"));
        }
        bookings(bank).remove(b.id);
        return J.ok("NPR " + Views.money(amount) + " has been transferred to " + to + " at " + bankName + " through connectIPS.");
    }

    /** The tellers' QR codes: the account token each carries, and the branch whose teller pays the cash out. */
    static final Map<String, String> TELLERS = Map.of("TLR-0001", "Kathmandu Branch");

    private static JsonObject withdraw(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String branch = TELLERS.get(r.str("accountToken")), from = r.str("accountNumber"), amountText = r.str("amount");
        if (branch == null) return J.fail("1", "The QR code is not a teller's of " + Bank.BANK_NAME + ".");
        Bank.Account a = c.account(from);
        if (a == null) return J.fail("1", "The account " + from + " was not found for your profile.");
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.replace(",", "")).setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        if (amount.signum() <= 0) return J.fail("1", "Invalid amount.");
        synchronized (bank) {
            if (a.balance.compareTo(amount) < 0) return J.fail("1", "Insufficient balance.");
            bank.post(a, bank.nowLocal().withNano(0), "DR", amount, "Cash withdrawal at " + branch, r.str("remarks"));
        }
        return J.ok("NPR " + Views.money(amount) + " is ready at the " + branch + " teller.");
    }

    private static JsonObject transfer(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String from = from(r), to = to(r), amountText = r.str("amount");
        JsonObject refused = check(bank, c, from, to, amountText, false);
        if (refused != null) return refused;
        BigDecimal amount = new BigDecimal(amountText.replace(",", "")).setScale(2, java.math.RoundingMode.HALF_UP);
        Bank.Account target = bank.account(to);
        boolean own = target.holder == c;

        // The MPIN: sent when the app asked for it; a transfer to someone else's account always needs it.
        String mpin = r.str("txnPassword", "mpin", "txnPin");
        if (!mpin.isEmpty() || !own) {
            if (!LoginRoutes.mpinMatches(c, mpin)) {
                return J.fail("1", "The MPIN you have entered is incorrect.",
                        "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
            }
        }

        // The booking, when one is named, must be this customer's, still open, and for the same transfer.
        String bookingId = r.str("bookingId");
        if (!bookingId.isEmpty()) {
            Booking b = bookings(bank).get(bookingId);
            if (b == null || b.customer != c) return J.fail("1", "The booking " + bookingId + " was not found.");
            if (Duration.between(b.at, bank.now()).compareTo(BOOKING_VALIDITY) > 0) {
                bookings(bank).remove(bookingId);
                return J.fail("1", "The booking has expired. Please try again.");
            }
            if (!b.from.equals(from) || !b.to.equals(to) || b.amount.compareTo(amount) != 0) {
                return J.fail("1", "The transfer does not match its booking.");
            }
        }

        // Another customer's account: the receiver's name, when given, must be the holder's unless overridden.
        String receiverName = r.str("receiverName", "accountName", "destinationAccountName");
        if (!own && !receiverName.isEmpty() && !"Y".equalsIgnoreCase(r.str("overrideNameValidation"))
                && !receiverName.trim().equalsIgnoreCase(target.holder.name)) {
            return J.ok("The account name you have entered does not match the account holder's name. "
                            + "Do you want to continue?",
                    "askConfirmation", true,
                    "confirmationText", "The account name does not match. Do you want to continue?");
        }

        String remarks = r.str("remarks");
        Bank.Txn debit;
        try {
            debit = bank.transfer(c.account(from), target, amount, remarks);
        } catch (IllegalArgumentException e) {
            // The transfer was tried and refused by the bank (e.g. the balance fell short): a failed
            // transaction, answered with its invoice so the app shows it on its failure screen.
            return J.fail("1", e.getMessage(),
                    "invoice", J.arr(
                            J.obj("paramKey", "From Account", "paramValue", from),
                            J.obj("paramKey", "To Account", "paramValue", to),
                            J.obj("paramKey", "Receiver", "paramValue", target.holder.name),
                            J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(amount)),
                            J.obj("paramKey", "Remarks", "paramValue", remarks),
                            J.obj("paramKey", "Status", "paramValue", "Failed"),
                            J.obj("paramKey", "Date", "paramValue", bank.nowLocal().withNano(0).format(Views.DATE_TIME))));
        }
        if (!bookingId.isEmpty()) bookings(bank).remove(bookingId);
        String message = "NPR " + Views.money(amount) + " has been transferred successfully from " + from + " to "
                + to + ".";
        return J.ok(message,
                "transactionId", debit.id,
                "amount", Views.money(amount),
                "invoice", J.arr(
                        J.obj("paramKey", "Transaction Id", "paramValue", debit.id),
                        J.obj("paramKey", "From Account", "paramValue", from),
                        J.obj("paramKey", "To Account", "paramValue", to),
                        J.obj("paramKey", "Receiver", "paramValue", target.holder.name),
                        J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(amount)),
                        J.obj("paramKey", "Remarks", "paramValue", remarks),
                        J.obj("paramKey", "Date", "paramValue", debit.at.format(Views.DATE_TIME))));
    }

    /** A transfer to an account of another bank: the amount and its slab's charge leave the customer's account. */
    private static JsonObject interbankTransfer(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String from = from(r), to = to(r), bankCode = r.str("bankCode"), amountText = r.str("amount");
        String receiver = r.str("receiverName", "accountName");
        if (from.isEmpty() || to.isEmpty() || amountText.isEmpty() || bankCode.isEmpty()) {
            return J.fail("1", "Request parameter is missing. Please verify...");
        }
        String bankName;
        synchronized (bank) {
            bankName = bank.banks.get(bankCode);
        }
        if (bankName == null || bankCode.equalsIgnoreCase(Bank.BANK_CODE)) {
            return J.fail("1", "Choose the bank of the receiver's account.");
        }
        Bank.Account source = c.account(from);
        if (source == null) return J.fail("1", "The account " + from + " was not found for your profile.");
        if (!source.txnEnabled()) return J.fail("1", "Transactions are not allowed from this account.");
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.replace(",", "")).setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        if (amount.signum() <= 0) return J.fail("1", "Invalid amount.");
        BigDecimal charge = FonepayRoutes.charge(amount);
        if (charge == null) return J.fail("1", "NPR " + Views.money(amount) + " is over the interbank transfer limit.");
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.",
                    "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        String remarks = r.str("remarks");
        Bank.Txn debit;
        synchronized (bank) {
            if (source.balance.compareTo(amount.add(charge)) < 0) return J.fail("1", "Insufficient balance.");
            java.time.LocalDateTime now = bank.nowLocal().withNano(0);
            debit = bank.post(source, now, "DR", amount, "IBFT to " + bankName + " " + to, remarks);
            if (charge.signum() > 0) bank.post(source, now, "DR", charge, "IBFT charge", remarks);
        }
        interbank(bank).add(J.obj("transactionId", debit.id, "fromAccount", from, "bankCode", bankCode,
                "toAccount", to, "receiverName", receiver, "amount", Views.money(amount), "charge", Views.money(charge)));
        return J.ok("NPR " + Views.money(amount) + " has been transferred to " + to + " at " + bankName + ".",
                "transactionId", debit.id,
                "amount", Views.money(amount),
                "invoice", J.arr(
                        J.obj("paramKey", "Transaction Id", "paramValue", debit.id),
                        J.obj("paramKey", "From Account", "paramValue", from),
                        J.obj("paramKey", "Bank", "paramValue", bankName),
                        J.obj("paramKey", "To Account", "paramValue", to),
                        J.obj("paramKey", "Receiver", "paramValue", receiver),
                        J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(amount)),
                        J.obj("paramKey", "Charge", "paramValue", "NPR " + Views.money(charge)),
                        J.obj("paramKey", "Remarks", "paramValue", remarks),
                        J.obj("paramKey", "Date", "paramValue", debit.at.format(Views.DATE_TIME))));
    }

    /** FTM to this bank: the amount goes to the primary account of the customer registered with the mobile number. */
    private static JsonObject mobileTransfer(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String from = from(r), mobile = r.str("mobileNumber"), amountText = r.str("amount");
        if (from.isEmpty() || mobile.isEmpty() || amountText.isEmpty()) {
            return J.fail("1", "Request parameter is missing. Please verify...");
        }
        Bank.Customer receiver = null;
        synchronized (bank) {
            for (Bank.Customer x : bank.customers.values()) if (mobile.equals(x.mobile) && !x.accounts.isEmpty()) receiver = x;
        }
        if (receiver == null) return J.fail("1", "No account of the bank is registered with " + mobile + ".");
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        BigDecimal amount;
        Bank.Txn debit;
        try {
            amount = new BigDecimal(amountText.replace(",", "")).setScale(2, java.math.RoundingMode.HALF_UP);
            debit = bank.transfer(c.account(from), receiver.primaryAccount(), amount, r.str("remarks"));
        } catch (IllegalArgumentException e) {
            return J.fail("1", e.getMessage());
        }
        return J.ok("NPR " + Views.money(amount) + " has been sent to " + receiver.name + " (" + mobile + ").",
                "transactionId", debit.id, "amount", Views.money(amount),
                "invoice", J.arr(
                        J.obj("paramKey", "Transaction Id", "paramValue", debit.id),
                        J.obj("paramKey", "From Account", "paramValue", from),
                        J.obj("paramKey", "Mobile Number", "paramValue", mobile),
                        J.obj("paramKey", "Receiver", "paramValue", receiver.name),
                        J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(amount)),
                        J.obj("paramKey", "Date", "paramValue", debit.at.format(Views.DATE_TIME))));
    }
}
