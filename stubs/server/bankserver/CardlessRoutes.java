/*
 * Stand-in of the bank's server: cardless ATM withdrawal (menu code CLW_CUSTOM, CLWWithCheckAndChangeStatusActivity, and
 * CardlessWithdrawUsingMiddlewareActivity; form "CLW_CUSTOM"). CARD_CARDLESS_STATUS tells whether the
 * customer has the feature on (statusCode CARDLESS_ENABLED or CARDLESS_DISABLED; on until he turns it off);
 * CARD_BOOK_CARDLESS_CHANGE_STATUS books turning it "enable" or "disable" and CARD_CARDLESS_CHANGE_STATUS (booking
 * id, MPIN as "txnPassword") does it. CARDLESS_INITIALDATA gives the amount bounds (NPR 500 to 25,000, in multiples
 * of 500) and the charge; BOOK_CARDLESS_WITHDRAW checks the account, the amount and the balance and books the
 * withdrawal, CARDLESS_WITHDRAW_PAYMENT (booking id, MPIN) debits the account with the charge and answers the
 * withdrawal code to be typed at the ATM (withdrawals(bank) keeps them).
 */
package bankserver;

import bankserver.BankServer.Base;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class CardlessRoutes implements Routes {

    static final BigDecimal MIN = new BigDecimal("500"), MAX = new BigDecimal("25000"), STEP = new BigDecimal("500");
    static final BigDecimal CHARGE = new BigDecimal("10.00");

    /** A cardless withdrawal made ready: the account debited, the amount and the code for the ATM. */
    public static final class Withdrawal {
        public final Bank.Account account;
        public final BigDecimal amount;
        public final String code;

        Withdrawal(Bank.Account account, BigDecimal amount, String code) {
            this.account = account;
            this.amount = amount;
            this.code = code;
        }
    }

    private static final Map<Bank, List<Withdrawal>> WITHDRAWALS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Set<Bank.Customer>> DISABLED = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, Object[]>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    /** The cardless withdrawals made at this bank, oldest first. */
    public static List<Withdrawal> withdrawals(Bank bank) {
        return WITHDRAWALS.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The customers of this bank who have turned cardless withdrawal off. */
    public static Set<Bank.Customer> disabled(Bank bank) {
        return DISABLED.computeIfAbsent(bank, b -> ConcurrentHashMap.newKeySet());
    }

    private static Map<String, Object[]> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("CARD_CARDLESS_STATUS", Base.CARD, "v2/cardless/status", r -> {
            boolean off = disabled(bank).contains(r.customer());
            return J.ok(off ? "Cardless withdrawal is disabled." : "Cardless withdrawal is enabled.",
                    "statusCode", off ? "CARDLESS_DISABLED" : "CARDLESS_ENABLED");
        });
        server.protectedRoute("CARD_BOOK_CARDLESS_CHANGE_STATUS", Base.CARD, "v2/book/cardless/change/status", r -> {
            String status = r.str("status");
            if (!status.equals("enable") && !status.equals("disable")) return J.fail("1", "Please select a valid status.");
            if (status.equals("disable") == disabled(bank).contains(r.customer())) {
                return J.fail("1", "Cardless withdrawal is already " + status + "d.");
            }
            return book(bank, r, status, BigDecimal.ZERO.setScale(2));
        });
        server.protectedRoute("CARD_CARDLESS_CHANGE_STATUS", Base.CARD, "v2/cardless/change/status", r -> {
            Object[] b = booked(bank, r);
            if (b.length == 1) return (com.google.gson.JsonObject) b[0];
            if ("disable".equals(b[0])) disabled(bank).add(r.customer()); else disabled(bank).remove(r.customer());
            return J.ok("Cardless withdrawal has been " + b[0] + "d.");
        });
        server.protectedRoute("CARDLESS_INITIALDATA", Base.BANKSMART, "v2/cardless/initial/data", r ->
                J.ok("Cardless withdrawal data fetched.", "cardlessMinAmount", MIN.toPlainString(),
                        "cardlessMaxAmount", MAX.toPlainString(), "cardlessDivisibleBy", STEP.toPlainString(),
                        "chargeAmount", CHARGE.toPlainString()));
        server.protectedRoute("BOOK_CARDLESS_WITHDRAW", Base.MIDDLEWARE, "v2/book/cardless/payment", r -> {
            if (disabled(bank).contains(r.customer())) return J.fail("1", "Cardless withdrawal is disabled.");
            Bank.Account a = r.customer().account(r.str("accountNumber"));
            if (a == null) return J.fail("1", "Please select your account.");
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("amount"));
            } catch (NumberFormatException e) {
                return J.fail("1", "Please enter a valid amount.");
            }
            if (amount.compareTo(MIN) < 0 || amount.compareTo(MAX) > 0 || amount.remainder(STEP).signum() != 0) {
                return J.fail("1", "The amount must be between NPR 500 and NPR 25,000, in multiples of 500.");
            }
            if (a.balance.compareTo(amount.add(CHARGE)) < 0) return J.fail("1", "Insufficient balance.");
            return book(bank, r, new Object[] {a, amount}, CHARGE);
        });
        server.protectedRoute("CARDLESS_WITHDRAW_PAYMENT", Base.MIDDLEWARE, "v2/cardless/payment", r -> {
            Object[] b = booked(bank, r);
            if (b.length == 1) return (com.google.gson.JsonObject) b[0];
            Object[] what = (Object[]) b[0];
            Bank.Account a = (Bank.Account) what[0];
            BigDecimal amount = (BigDecimal) what[1];
            if (a.balance.compareTo(amount.add(CHARGE)) < 0) return J.fail("1", "Insufficient balance.");
            String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
            bank.post(a, bank.nowLocal().withNano(0), "DR", amount, "Cardless withdrawal", r.str("remarks"));
            bank.post(a, bank.nowLocal().withNano(0), "DR", CHARGE, "Cardless withdrawal charge", "");
            withdrawals(bank).add(new Withdrawal(a, amount, code));
            String message = "Your cardless withdrawal of NPR " + amount.setScale(2) + " is ready. Use the code " + code
                    + " at any of our ATMs within 24 hours.";
            return J.ok(message);
        });
    }

    /** Books a request: the booking answer carries the charge. */
    private static com.google.gson.JsonObject book(Bank bank, Request r, Object what, BigDecimal charge) {
        String id;
        synchronized (BOOKINGS) {
            id = "CLW" + (100000 + ++seq);
        }
        bookings(bank).put(id, new Object[] {what, r.customer(), bank.now()});
        String c = charge.toPlainString();
        return J.ok("Request booked.", "bookingId", id, "charge", c, "chargeAmount", c,
                "chargeInfo", J.obj("type", "Charge", "amount", c));
    }

    /** The booking the request names, with the MPIN checked: {refusal} or {what, customer}. */
    private static Object[] booked(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return new Object[] {J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP",
                    "txnPasswordStatusCode", "ITP")};
        }
        String id = r.str("bookingId");
        Object[] b = bookings(bank).remove(id);
        if (b == null || b[1] != c) return new Object[] {J.fail("1", "The booking " + id + " was not found.")};
        if (Duration.between((Instant) b[2], bank.now()).compareTo(TransferRoutes.BOOKING_VALIDITY) > 0) {
            return new Object[] {J.fail("1", "The booking has expired. Please try again.")};
        }
        return new Object[] {b[0], b[1]};
    }
}
