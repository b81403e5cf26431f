/*
 * Stand-in of the bank's server: scan to pay, the Fonepay (convergent) merchant QR payment.
 * A merchant QR is an EMV payload (two-digit id, two-digit length, value; merchant code under id 26's sub-id 01,
 * amount under 54, name under 59, CRC under 63); `merchantQr` writes one for a merchant of MERCHANTS.
 * CONVQV verifies a scanned QR: a QR with an amount is a payment request (qrType ONLINE) with its qrRequestId,
 * one without is the merchant's offline (static) QR (qrType OFFLINE), for which the customer types the amount and
 * CONPV makes the request; CONVMP / CONVMPWL (one path) pays a request with the MPIN from the account (logged in:
 * the account the customer picks; logged out: the primary account of the customer whose device sends it); CONVC
 * cancels a request. A NEPS (NepalPay) QR carries its merchant under id 29: NEPS_QR_VERIFY_QR gives it a
 * qrValidationId (STATIC: the amount is typed; DYNAMIC: the QR's), NEPS_QR_MAKE_PAYMENT pays it. A smart QR is any
 * other text the bank's QR switch knows (here "SMARTQR:" + merchant code + ":" + amount, written by `smartQr`):
 * SMART_QR_VERIFICATION gives it a scanId, SMART_QR_BOOK books the payment (the rows to confirm), SMART_QR_PAYMENT
 * pays the booking. The routes are public, as the logged-out scan calls them too; a login token, when sent, names
 * the customer.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ScanPayRoutes implements Routes {

    /** The Fonepay merchants that the stand-in knows: code and name. */
    static final Map<String, String> MERCHANTS = new LinkedHashMap<>();

    static {
        MERCHANTS.put("2222010001", "Himalayan Java Coffee");
        MERCHANTS.put("2222010002", "Bhatbhateni Supermarket");
    }

    /** A payment request of a verified QR, until it is paid or cancelled. */
    static final class QrRequest {
        final String id, merchantCode, remarks;
        final BigDecimal amount;
        String status = "PENDING";
        String bookingId = "";

        QrRequest(String id, String merchantCode, BigDecimal amount, String remarks) {
            this.id = id;
            this.merchantCode = merchantCode;
            this.amount = amount;
            this.remarks = remarks;
        }
    }

    private static final Map<Bank, Map<String, QrRequest>> REQUESTS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    /** The QR payment requests of this bank's stand-in, by qrRequestId. */
    static Map<String, QrRequest> requests(Bank bank) {
        return REQUESTS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    /** A merchant's Fonepay EMV QR as its printed sticker (amount null) or its till (with the amount) shows it. */
    public static String merchantQr(String merchantCode, String amount) {
        return emvQr("26", "fonepay.com", merchantCode, amount);
    }

    /** A merchant's NEPS (NepalPay) QR: the merchant account under id 29. */
    public static String nepsQr(String merchantCode, String amount) {
        return emvQr("29", "nepalpay.com", merchantCode, amount);
    }

    private static String emvQr(String accountId, String scheme, String merchantCode, String amount) {
        StringBuilder s = new StringBuilder(tlv("00", "01")).append(tlv("01", amount == null ? "11" : "12"))
                .append(tlv(accountId, tlv("00", scheme) + tlv("01", merchantCode)))
                .append(tlv("52", "5812")).append(tlv("53", "524"));
        if (amount != null) s.append(tlv("54", amount));
        s.append(tlv("58", "NP")).append(tlv("59", MERCHANTS.getOrDefault(merchantCode, "Unknown")))
                .append(tlv("60", "Kathmandu")).append("6304");
        return s + crc(s.toString());
    }

    private static String tlv(String id, String value) {
        return id + String.format("%02d", value.length()) + value;
    }

    /** CRC-16/CCITT-FALSE of the payload up to and with "6304", as EMV QR codes carry it. */
    private static String crc(String payload) {
        int crc = 0xFFFF;
        for (byte b : payload.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return String.format("%04X", crc & 0xFFFF);
    }

    /** The data objects of an EMV payload (or of a template's value), or null when it is not one or its CRC is wrong. */
    static Map<String, String> parse(String qr, boolean withCrc) {
        Map<String, String> out = new LinkedHashMap<>();
        int i = 0;
        try {
            while (i < qr.length()) {
                int len = Integer.parseInt(qr.substring(i + 2, i + 4));
                out.put(qr.substring(i, i + 2), qr.substring(i + 4, i + 4 + len));
                i += 4 + len;
            }
        } catch (RuntimeException e) {
            return null;
        }
        String crc = out.get("63");
        if (!withCrc) return out;
        if (crc == null || !crc.equalsIgnoreCase(crc(qr.substring(0, qr.length() - 4)))) return null;
        return out;
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.publicRoute("CONVQV", Base.BANKSMART, "convergent/mobile/convergentQrVerification", r -> verify(bank, r));
        server.publicRoute("CONPV", Base.BANKSMART, "convergent/mobile/payment/verification", r -> verifyOffline(bank, r));
        server.publicRoute("CONVMP", Base.BANKSMART, "convergent/mobile/payment", r -> pay(bank, r));
        server.publicRoute("NEPS_QR_VERIFY_QR", Base.BANKSMART, "v2/nqr/validate", r -> verifyNeps(bank, r));
        server.publicRoute("NEPS_QR_MAKE_PAYMENT", Base.BANKSMART, "v2/nqr/payment", r -> pay(bank, r));
        server.publicRoute("SMART_QR_VERIFICATION", Base.BANKSMART, "v2/qr/payment/validate", r -> verifySmart(bank, r));
        server.publicRoute("SMART_QR_BOOK", Base.BANKSMART, "v2/qr/payment/book", r -> bookSmart(bank, r));
        server.publicRoute("SMART_QR_PAYMENT", Base.BANKSMART, "v2/qr/payment/pay", r -> {
            QrRequest q = requests(bank).get(r.str("scanId"));
            if (q == null || !r.str("bookingId").equals(q.bookingId)) return J.fail("1", "The booking was not found. Please try again.");
            return pay(bank, r);
        });
        server.publicRoute("CONVC", Base.BANKSMART, "convergent/mobile/payment/cancel", r -> {
            QrRequest q = requests(bank).get(r.str("qrRequestId"));
            if (q != null && q.status.equals("PENDING")) q.status = "CANCELLED";
            return J.ok("The payment has been cancelled.");
        });
    }

    /** The customer of the login token sent, else the one whose registered device sends the request. */
    private static Bank.Customer payer(Bank bank, Request r) {
        String auth = r.header("Authorization").replaceFirst("(?i)^Bearer ", "").trim();
        Bank.Session s = bank.session(auth);
        if (s != null) return s.customer;
        String device = Crypto.decrypt(r.str("loginDeviceId"));
        if (device == null) device = r.str("loginDeviceId");
        for (Bank.Customer c : bank.customers.values()) if (c.devices.contains(device)) return c;
        return null;
    }

    private static String newRequest(Bank bank, String merchant, BigDecimal amount, String remarks) {
        String id;
        synchronized (ScanPayRoutes.class) {
            id = "QR" + (700000 + ++seq);
        }
        requests(bank).put(id, new QrRequest(id, merchant, amount, remarks));
        return id;
    }

    private static JsonObject verified(Bank bank, Request r, JsonObject qrInfo) {
        Bank.Customer c = payer(bank, r);
        Bank.Account a = c == null ? null : c.primaryAccount();
        // the verification's status is a number (ConvergentQrVerificationApi)
        return J.ok("QR verified.", "status", 200, "qrInfo", qrInfo.toString(), "accountNumber", a == null ? "" : a.number,
                "consent", J.obj("status", "", "message", ""));
    }

    private static JsonObject verify(Bank bank, Request r) {
        Map<String, String> qr = parse(r.str("qrMessage").trim(), true);
        Map<String, String> account = qr == null || qr.get("26") == null ? null : parse(qr.get("26"), false);
        String merchant = account == null ? null : account.get("01");
        if (merchant == null || !MERCHANTS.containsKey(merchant)) return J.fail("1", "Invalid QR. This merchant is not registered with Fonepay.", "status", 400);
        String name = MERCHANTS.get(merchant);
        String amount = qr.get("54");
        if (amount == null) {
            return verified(bank, r, J.obj("success", true, "merchantCode", merchant, "merchantName", name,
                    "qrType", "OFFLINE", "transactionCurrency", "NPR"));
        }
        BigDecimal value = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
        String id = newRequest(bank, merchant, value, "");
        return verified(bank, r, J.obj("success", true, "merchantCode", merchant, "merchantName", name,
                "qrType", "ONLINE", "qrRequestId", id, "amount", Views.money(value),
                "totalCalculatedAmount", value.toPlainString(), "transactionCurrency", "NPR", "remarks1", "QR payment"));
    }

    /** A NEPS QR: a static one (no amount) gets a validation id to pay any amount with, a dynamic one its amount. */
    private static JsonObject verifyNeps(Bank bank, Request r) {
        Map<String, String> qr = parse(r.str("qrString").trim(), true);
        Map<String, String> account = qr == null || qr.get("29") == null ? null : parse(qr.get("29"), false);
        String merchant = account == null ? null : account.get("01");
        if (merchant == null || !MERCHANTS.containsKey(merchant)) return J.fail("1", "Invalid QR. This merchant is not registered with NEPS.");
        String amount = qr.get("54");
        String id = newRequest(bank, merchant, amount == null ? null : new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP), "");
        Bank.Customer c = payer(bank, r);
        Bank.Account a = c == null ? null : c.primaryAccount();
        return J.ok("QR verified.", "qrValidationId", id, "qrType", amount == null ? "STATIC" : "DYNAMIC",
                "merchantName", MERCHANTS.get(merchant), "amount", amount == null ? "" : amount,
                "accountNumber", a == null ? "" : a.number, "charge", "", "chargeType", "");
    }

    /** A smart QR: the text "SMARTQR:" + a merchant code (+ ":" + an amount) that the bank's QR switch knows. */
    public static String smartQr(String merchantCode, String amount) {
        return "SMARTQR:" + merchantCode + (amount == null ? "" : ":" + amount);
    }

    private static JsonObject verifySmart(Bank bank, Request r) {
        String[] parts = r.str("qrString").trim().split(":");
        if (parts.length < 2 || parts.length > 3 || !parts[0].equals("SMARTQR") || !MERCHANTS.containsKey(parts[1])) {
            return J.fail("1", "Invalid QR. This QR is not supported.");
        }
        String amount = parts.length == 3 ? parts[2] : null;
        String id = newRequest(bank, parts[1], amount == null ? null : new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP), "");
        Bank.Customer c = payer(bank, r);
        Bank.Account a = c == null ? null : c.primaryAccount();
        return J.ok("QR verified.", "scanId", id, "merchantName", MERCHANTS.get(parts[1]),
                "amount", amount == null ? "" : amount, "accountNumber", a == null ? "" : a.number);
    }

    /** The booking of a smart QR payment: its amount (the QR's, or the one typed) and the rows to confirm. */
    private static JsonObject bookSmart(Bank bank, Request r) {
        QrRequest q = requests(bank).get(r.str("scanId"));
        if (q == null || !q.status.equals("PENDING")) return J.fail("1", "The QR payment request was not found or has expired.");
        BigDecimal amount;
        try {
            amount = q.amount != null ? q.amount : new BigDecimal(r.str("amount")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        synchronized (ScanPayRoutes.class) {
            q.bookingId = "SQ" + (800000 + ++seq);
        }
        return J.ok("Payment booked.", "bookingId", q.bookingId, "scanId", q.id, "info", J.arr(List.of(
                J.obj("label", "Merchant", "value", MERCHANTS.get(q.merchantCode)),
                J.obj("label", "From Account", "value", r.str("accountNumber")),
                J.obj("label", "Amount", "value", "NPR " + Views.money(amount)),
                J.obj("label", "Remarks", "value", r.str("remarks")))));
    }

    private static JsonObject verifyOffline(Bank bank, Request r) {
        String merchant = r.str("merchantCode");
        if (!MERCHANTS.containsKey(merchant)) return J.fail("1", "Invalid QR. This merchant is not registered with Fonepay.", "status", 400);
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("amount")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.", "status", 400);
        }
        if (amount.signum() <= 0) return J.fail("1", "Invalid amount.", "status", 400);
        String remarks = r.str("remark1");
        String id = newRequest(bank, merchant, amount, remarks);
        return verified(bank, r, J.obj("success", true, "merchantCode", merchant, "merchantName", MERCHANTS.get(merchant),
                "qrType", "ONLINE", "qrRequestId", id, "amount", Views.money(amount),
                "totalCalculatedAmount", amount.toPlainString(), "transactionCurrency", "NPR", "remarks1", remarks));
    }

    private static JsonObject pay(Bank bank, Request r) {
        Bank.Customer c = payer(bank, r);
        if (c == null) return J.fail("1", "This device is not registered for mobile banking.");
        QrRequest q = requests(bank).get(r.str("qrRequestId", "qrValidationId", "scanId"));
        if (q == null || !q.status.equals("PENDING")) return J.fail("1", "The QR payment request was not found or has expired.");
        BigDecimal amount = q.amount;
        if (amount == null) {
            try {
                amount = new BigDecimal(r.str("amount")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return J.fail("1", "Invalid amount.");
            }
            if (amount.signum() <= 0) return J.fail("1", "Invalid amount.");
        }
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "txnPasswordStatusCode", "ITP");
        }
        Bank.Account a = c.account(r.str("accountNumber"));
        if (a == null) return J.fail("1", "The account " + r.str("accountNumber") + " was not found for your profile.");
        if (!a.txnEnabled()) return J.fail("1", "Transactions are not allowed from this account.");
        if (a.balance.compareTo(amount) < 0) return J.fail("1", "Insufficient balance.");
        String remarks = r.str("remarks").isEmpty() ? q.remarks : r.str("remarks");
        Bank.Txn debit;
        synchronized (bank) {
            debit = bank.post(a, bank.nowLocal().withNano(0), "DR", amount,
                    "QR payment to " + MERCHANTS.get(q.merchantCode), remarks.isEmpty() ? "Scan to pay" : remarks);
        }
        q.status = "PAID";
        List<JsonObject> invoice = new ArrayList<>();
        invoice.add(J.obj("paramKey", "Transaction Id", "paramValue", debit.id));
        invoice.add(J.obj("paramKey", "Merchant", "paramValue", MERCHANTS.get(q.merchantCode)));
        invoice.add(J.obj("paramKey", "From Account", "paramValue", a.number));
        invoice.add(J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(amount)));
        return J.ok("NPR " + Views.money(amount) + " paid to " + MERCHANTS.get(q.merchantCode) + " successfully.",
                "transactionId", debit.id, "invoice", J.arr(invoice));
    }
}
