/*
 * Stand-in of the bank's server: remittance received through IME. A remittance sent from
 * abroad waits under its control number (MTCN) for the receiver, a customer of the bank: IME_REMIT_VERIFY finds it
 * for the customer it was sent to, IME_REMIT_RELATION and IME_REMIT_PURPOSE list what the receiver declares,
 * BOOK_IME_REMIT books the payout (relation and purpose given), IME_REMIT_PAYMENT pays it out with the MPIN into the
 * customer's primary account. An iRemit remittance is received the same way through its partner (REMIT_COMPANY lists
 * them): IREMIT_PAY_TXN_CHECK finds it under its PIN, IREMIT_BENEFICARY_ID_LIST lists the receiver's ID types,
 * BOOK_REMIT_COLLECTOR books it, IREMIT_PAY_TXN_CONFIRM pays it out with the receiver's ID and the MPIN.
 * An eSewa remittance is received the same way: ESEWA_REMIT_PAY_TXN_CHECK finds it under its PIN,
 * BOOK_ESEWA_REMIT_COLLECTOR books it with the receiver's ID, ESEWA_REMIT_PAY_TXN_CONFIRM pays it out with the MPIN.
 * Money is sent abroad through iRemit or eSewa: IREMIT_DISTRICT_LIST and IREMIT_LOCATION_LIST list the payout
 * districts and locations, BOOK_REMIT_PAYMENT / BOOK_ESEWA_REMIT_PAYMENT book the sending (the account must cover the
 * amount), IREMIT_PAYMENT / ESEWA_REMIT_PAYMENT debit it with the MPIN and give the control number.
 * The dashboard's Remittance menu holds IME Remit (IME_REMIT), Verify iRemit (VERIFY_IREMIT), Send iRemit
 * (SEND_IREMIT), eSewa Remit (ESEWA_REMIT) and Receive eSewa Remit (ESEWA_REMIT_COLLECTOR).
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class RemitRoutes implements Routes {

    /** A remittance waiting to be paid out: its control number, sender, receiver (a customer's mobile), amount. */
    public static final class Remittance {
        public final String mtcn, sender, senderCountry, receiverMobile;
        public final BigDecimal amount;
        public String status = "UNPAID";
        String bookingId = "";

        Remittance(String mtcn, String sender, String senderCountry, String receiverMobile, String amount) {
            this.mtcn = mtcn;
            this.sender = sender;
            this.senderCountry = senderCountry;
            this.receiverMobile = receiverMobile;
            this.amount = new BigDecimal(amount).setScale(2);
        }
    }

    /** A sending booked from an account: the booking, the account, the amount, the receiver; its control number once paid. */
    public static final class Sending {
        public final String partner, account, receiver;
        public final BigDecimal amount;
        public String controlNumber = "";

        Sending(String partner, String account, BigDecimal amount, String receiver) {
            this.partner = partner;
            this.account = account;
            this.amount = amount;
            this.receiver = receiver;
        }
    }

    private static final Map<Bank, Map<String, Sending>> SENDINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, Remittance>> REMITTANCES = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    /** The remittances of this bank's stand-in by control number (seeded: for Sita one through IME, one through iRemit). */
    public static Map<String, Remittance> imeRemittances(Bank bank) {
        return REMITTANCES.computeIfAbsent(bank, b -> {
            Map<String, Remittance> m = new ConcurrentHashMap<>();
            m.put("IME12345678", new Remittance("IME12345678", "Hari Sharma", "Qatar", "9841000001", "45000"));
            m.put("IR1234567890", new Remittance("IR1234567890", "Gita Thapa", "Japan", "9841000001", "60000"));
            m.put("ES1234567890", new Remittance("ES1234567890", "Ram Gurung", "Malaysia", "9841000001", "35000"));
            return m;
        });
    }

    /** The sendings of this bank's stand-in by booking id. */
    public static Map<String, Sending> sendings(Bank bank) {
        return SENDINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(BankServer server, Bank bank) {
        synchronized (bank) {
            if (bank.dashboardMenus.stream().noneMatch(m -> m.code.equals("REMITTANCE_MENU"))) {
                bank.dashboardMenus.add(new Bank.Menu("REMITTANCE_MENU", "Remittance", "Money sent to and from abroad", Bank.HOME_SERVICES, "mainmenu")
                        .add(new Bank.Menu("IME_REMIT", "IME Remit", "Receive a remittance sent through IME", Bank.HOME_SERVICES))
                        .add(new Bank.Menu("VERIFY_IREMIT", "Verify iRemit", "Receive a remittance sent through iRemit", Bank.HOME_SERVICES))
                        .add(new Bank.Menu("SEND_IREMIT", "Send iRemit", "Send money through iRemit", Bank.HOME_SERVICES))
                        .add(new Bank.Menu("ESEWA_REMIT", "eSewa Remit", "Send money through eSewa", Bank.HOME_SERVICES))
                        .add(new Bank.Menu("ESEWA_REMIT_COLLECTOR", "Receive eSewa Remit", "Receive a remittance sent through eSewa", Bank.HOME_SERVICES)));
            }
        }
        // IMERemitUc shows a relation's label and a purpose's code, and sends the other (the picker's options)
        server.protectedRoute("IME_REMIT_RELATION", Base.MIDDLEWARE, "v2/ime/remit/relation", r -> J.ok("Success", "relation", J.arr(
                J.obj("label", "Family member", "value", "FAMILY"), J.obj("label", "Friend", "value", "FRIEND"),
                J.obj("label", "Employer", "value", "EMPLOYER"))));
        server.protectedRoute("IME_REMIT_PURPOSE", Base.MIDDLEWARE, "v2/ime/remit/purpose", r -> J.ok("Success", "purpose", J.arr(
                J.obj("code", "Family support", "name", "FAMILY_SUPPORT"), J.obj("code", "Education", "name", "EDUCATION"),
                J.obj("code", "Savings", "name", "SAVINGS"))));
        server.protectedRoute("IME_REMIT_VERIFY", Base.MIDDLEWARE, "v2/ime/remit/collector/verify", r -> {
            Remittance t = find(bank, r);
            if (t == null) return J.fail("1", "No remittance with control number " + r.str("pinNo") + " is waiting for you.");
            Bank.Customer c = r.customer();
            return J.ok("Remittance found.", "pinNo", t.mtcn, "payoutAmount", t.amount.toPlainString(), "payoutCurrency", "NPR",
                    "senderFullName", t.sender, "senderCountry", t.senderCountry, "receiverFullName", c.name,
                    "receiverContactNo", c.mobile, "receiverCountry", "Nepal");
        });
        server.protectedRoute("BOOK_IME_REMIT", Base.MIDDLEWARE, "v2/book/ime/remit/collector", r -> {
            Remittance t = find(bank, r);
            if (t == null) return J.fail("1", "No remittance with control number " + r.str("pinNo") + " is waiting for you.");
            if (r.str("senderRelation").isEmpty() || r.str("purposeOfRemittance").isEmpty()) {
                return J.fail("1", "Request parameter is missing. Please verify...");
            }
            synchronized (RemitRoutes.class) {
                t.bookingId = "RB" + (500000 + ++seq);
            }
            return J.ok("Payout booked.", "bookingId", t.bookingId, "chargeInfo", J.obj("type", "Service Charge", "amount", "0.00"));
        });
        server.protectedRoute("IME_REMIT_PAYMENT", Base.MIDDLEWARE, "v2/ime/remit/collector/confirm", r -> pay(bank, r, "IME"));
        iRemit(server, bank);
        eSewa(server, bank);
        send(server, bank);
    }

    private static void eSewa(BankServer server, Bank bank) {
        // EsewaRemitRepoImpl reads CollectorTxnCheckApi: "isSuccess", the PIN, the payout amount, sender and receiver
        server.protectedRoute("ESEWA_REMIT_PAY_TXN_CHECK", Base.MIDDLEWARE, "v2/eremit/collector/verify", r -> {
            Remittance t = find(bank, r);
            if (t == null || !t.mtcn.startsWith("ES")) {
                return J.fail("1", "No remittance with PIN " + r.str("pinNo") + " is waiting for you.", "isSuccess", false);
            }
            Bank.Customer c = r.customer();
            return J.ok("Remittance found.", "isSuccess", true, "pinNo", t.mtcn, "payoutAmount", t.amount.toPlainString(),
                    "senderName", t.sender, "senderCountry", t.senderCountry, "receiverName", c.name, "receiverCountry", "Nepal");
        });
        server.protectedRoute("BOOK_ESEWA_REMIT_COLLECTOR", Base.MIDDLEWARE, "v2/book/eremit/collector", r -> {
            Remittance t = find(bank, r);
            if (t == null) return J.fail("1", "The remittance was not found.");
            if (r.str("idType").isEmpty() || r.str("idNumber").isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
            synchronized (RemitRoutes.class) {
                t.bookingId = "RB" + (500000 + ++seq);
            }
            return J.ok("Payout booked.", "bookingId", t.bookingId, "chargeInfo", J.obj("type", "Service Charge", "amount", "0.00"));
        });
        server.protectedRoute("ESEWA_REMIT_PAY_TXN_CONFIRM", Base.MIDDLEWARE, "v2/eremit/collector/confirm", r -> pay(bank, r, "eSewa"));
    }

    /** Sending abroad through iRemit and eSewa: the payout places, the booking and the payment. */
    private static void send(BankServer server, Bank bank) {
        // RemitUc keys a district by its code; a location by its id (iRemit) or its district's code (eSewa)
        server.protectedRoute("IREMIT_DISTRICT_LIST", Base.MIDDLEWARE, "v2/iremit/districts", r -> J.ok("Success", "districtList",
                J.arr(J.obj("code", "Kathmandu", "name", "Kathmandu"), J.obj("code", "Kaski", "name", "Kaski"))));
        server.protectedRoute("IREMIT_LOCATION_LIST", Base.MIDDLEWARE, "v2/iremit/locations", r -> J.ok("Success", "iremitLocationList",
                J.arr(J.obj("locationId", "L01", "districtName", "Kathmandu", "locationName", "New Road Counter", "districtCode", "KTM", "districtNrb", "27"),
                        J.obj("locationId", "L02", "districtName", "Kaski", "locationName", "Pokhara Counter", "districtCode", "KAS", "districtNrb", "40"))));
        server.protectedRoute("BOOK_REMIT_PAYMENT", Base.MIDDLEWARE, "v2/iremit/book/txn", r -> book(bank, r, "iRemit"));
        server.protectedRoute("BOOK_ESEWA_REMIT_PAYMENT", Base.MIDDLEWARE, "v2/book/eremit/txn", r -> book(bank, r, "eSewa"));
        server.protectedRoute("IREMIT_PAYMENT", Base.MIDDLEWARE, "v2/iremit/send/txn", r -> sendPay(bank, r, "iRemit"));
        server.protectedRoute("ESEWA_REMIT_PAYMENT", Base.MIDDLEWARE, "v2/eremit/send/txn", r -> sendPay(bank, r, "eSewa"));
    }

    /** Books a sending: the account of the customer, the amount (the form's field 0) within its balance, the receiver (field 1). */
    private static JsonObject book(Bank bank, Request r, String partner) {
        Bank.Customer c = r.customer();
        Bank.Account a = c.account(r.str("fromAccount", "accountNumber"));
        String amountText = r.str("payoutAmount", "amount");
        if (amountText.isEmpty()) amountText = PaymentRoutes.field(r, 0);
        String receiver = PaymentRoutes.field(r, 1);
        if (a == null || amountText.isEmpty() || receiver.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.replace(",", "")).setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        if (amount.signum() <= 0) return J.fail("1", "Invalid amount.");
        if (a.balance.compareTo(amount) < 0) return J.fail("1", "Insufficient balance.");
        String id;
        synchronized (RemitRoutes.class) {
            id = "RS" + (700000 + ++seq);
        }
        sendings(bank).put(id, new Sending(partner, a.number, amount, receiver));
        return J.ok("Sending booked.", "bookingId", id, "chargeInfo", J.obj("type", "Service Charge", "amount", "0.00"));
    }

    /** Sends the booked remittance once the MPIN matches: debits the account, gives the control number. */
    private static JsonObject sendPay(Bank bank, Request r, String partner) {
        Bank.Customer c = r.customer();
        Sending s = sendings(bank).get(r.str("bookingId"));
        if (s == null || !s.partner.equals(partner) || !s.controlNumber.isEmpty() || c.account(s.account) == null) {
            return J.fail("1", "The booking was not found. Please try again.");
        }
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "txnPasswordStatusCode", "ITP");
        }
        Bank.Account a = c.account(s.account);
        Bank.Txn debit;
        synchronized (bank) {
            if (a.balance.compareTo(s.amount) < 0) return J.fail("1", "Insufficient balance.");
            debit = bank.post(a, bank.nowLocal().withNano(0), "DR", s.amount, partner + " remittance to " + s.receiver, r.str("purposeOfRemittance"));
        }
        s.controlNumber = (partner.equals("eSewa") ? "ES" : "IR") + (8000000000L + Long.parseLong(r.str("bookingId").substring(2)));
        return J.ok("NPR " + Views.money(s.amount) + " sent to " + s.receiver + ". Control number " + s.controlNumber + ".",
                "transactionId", debit.id, "invoice", J.arr(List.of(
                        J.obj("paramKey", "Transaction Id", "paramValue", debit.id),
                        J.obj("paramKey", "Control Number", "paramValue", s.controlNumber),
                        J.obj("paramKey", "Receiver", "paramValue", s.receiver),
                        J.obj("paramKey", "From Account", "paramValue", a.number),
                        J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(s.amount)))));
    }

    private static void iRemit(BankServer server, Bank bank) {
        // RemitRepoImpl reads "isSuccess" and the companies (subPartnerId, name) of REMIT_COMPANY
        server.protectedRoute("REMIT_COMPANY", Base.MIDDLEWARE, "v2/iremit/company", r -> J.ok("Success", "isSuccess", true,
                "companies", J.arr(J.obj("name", "iRemit", "subPartnerId", "IREMIT"), J.obj("name", "eSewa Remit", "subPartnerId", "ESEWA"))));
        server.protectedRoute("IREMIT_BENEFICARY_ID_LIST", Base.MIDDLEWARE, "v2/iremit/beneficiary/type", r -> J.ok("Success",
                "beneficiaryIdType", J.arr("Citizenship", "Passport", "Driving License")));
        server.protectedRoute("IREMIT_PAY_TXN_CHECK", Base.MIDDLEWARE, "v2/iremit/collector/verify", r -> {
            Remittance t = find(bank, r);
            if (t == null || !t.mtcn.startsWith("IR")) return J.fail("1", "No remittance with PIN " + r.str("pinNo") + " is waiting for you.");
            return J.ok("Remittance found.", "pinNo", t.mtcn, "collectorId", "COL" + t.mtcn, "amount", t.amount.toPlainString(),
                    "payoutAmount", t.amount.toPlainString(), "currency", "NPR", "senderName", t.sender, "senderCountry", t.senderCountry);
        });
        server.protectedRoute("BOOK_REMIT_COLLECTOR", Base.MIDDLEWARE, "v2/iremit/collector/book", r -> {
            Remittance t = find(bank, r);
            if (t == null || !r.str("collectorId").equals("COL" + t.mtcn)) return J.fail("1", "The remittance was not found.");
            synchronized (RemitRoutes.class) {
                t.bookingId = "RB" + (500000 + ++seq);
            }
            return J.ok("Payout booked.", "bookingId", t.bookingId, "payableAmount", t.amount.toPlainString());
        });
        server.protectedRoute("IREMIT_PAY_TXN_CONFIRM", Base.MIDDLEWARE, "v2/iremit/collector/confirm", r -> pay(bank, r, "iRemit"));
    }

    /** Pays the booked remittance of the request into the customer's primary account once the MPIN matches. */
    private static JsonObject pay(Bank bank, Request r, String partner) {
        Remittance t = find(bank, r);
        Bank.Customer c = r.customer();
        if (t == null || t.bookingId.isEmpty() || !t.bookingId.equals(r.str("bookingId"))) {
            return J.fail("1", "The booking was not found. Please try again.");
        }
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "txnPasswordStatusCode", "ITP");
        }
        Bank.Account a = c.primaryAccount();
        Bank.Txn credit = bank.post(a, bank.nowLocal().withNano(0), "CR", t.amount, partner + " remittance " + t.mtcn, "From " + t.sender);
        t.status = "PAID";
        return J.ok("NPR " + Views.money(t.amount) + " from " + t.sender + " received in " + a.number + ".",
                "transactionId", credit.id, "invoice", J.arr(List.of(
                        J.obj("paramKey", "Transaction Id", "paramValue", credit.id),
                        J.obj("paramKey", "Control Number", "paramValue", t.mtcn),
                        J.obj("paramKey", "Sender", "paramValue", t.sender),
                        J.obj("paramKey", "To Account", "paramValue", a.number),
                        J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(t.amount)))));
    }

    /** The unpaid remittance of the control number sent, when it is for the customer who asks. */
    private static Remittance find(Bank bank, Request r) {
        Remittance t = imeRemittances(bank).get(r.str("pinNo").trim().toUpperCase());
        Bank.Customer c = r.customer();
        return t == null || c == null || !t.status.equals("UNPAID") || !t.receiverMobile.equals(c.mobile) ? null : t;
    }
}
