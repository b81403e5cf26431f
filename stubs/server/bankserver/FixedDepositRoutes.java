/*
 * Stand-in of the bank's server: opening a fixed deposit from a savings account (the "fixed deposit"
 * job, FixedDepositTransferActivity, form "FDT"). FIXED_DEPOSIT_TENURE lists the bank's tenures (id, months, limits,
 * rate); BOOK_FIXED_DEPOSIT_TRANSFER checks the account, amount and tenure and books the request;
 * FIXED_DEPOSIT_TRANSFER (booking id and MPIN as "txnPassword") moves the amount from the account into a new fixed
 * deposit account of the customer, which then shows in the balances (AccountRoutes) with its maturity date.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

final class FixedDepositRoutes implements Routes {

    /** One tenure the bank offers: months, amount limits and yearly interest rate. */
    static final class Tenure {
        final String id;
        final int months;
        final BigDecimal min;
        final BigDecimal max;
        final String rate;

        Tenure(String id, int months, String min, String max, String rate) {
            this.id = id;
            this.months = months;
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
            this.rate = rate;
        }
    }

    static final List<Tenure> TENURES = List.of(
            new Tenure("1", 3, "10000", "5000000", "7.50"),
            new Tenure("2", 6, "10000", "5000000", "8.25"),
            new Tenure("3", 12, "10000", "10000000", "9.50"),
            new Tenure("4", 24, "25000", "10000000", "10.00"));

    /** A booked fixed deposit request, waiting for its execution. */
    static final class Booking {
        final String id;
        final Bank.Customer customer;
        final String from;
        final BigDecimal amount;
        final Tenure tenure;
        final Instant at;

        Booking(String id, Bank.Customer customer, String from, BigDecimal amount, Tenure tenure, Instant at) {
            this.id = id;
            this.customer = customer;
            this.from = from;
            this.amount = amount;
            this.tenure = tenure;
            this.at = at;
        }
    }

    private static final Map<Bank, Map<String, Booking>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    static Map<String, Booking> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("FIXED_DEPOSIT_TENURE", Base.MIDDLEWARE, "v2/fixed/deposit/tenure/inquiry", r -> {
            List<Object> tenures = new ArrayList<>();
            for (Tenure t : TENURES) {
                tenures.add(J.obj("id", t.id, "interval", String.valueOf(t.months),
                        "intervalLabel", t.months + " months", "duration", String.valueOf(t.months),
                        "minAmount", Views.money(t.min), "maxAmount", Views.money(t.max), "interestRate", t.rate,
                        "code", "FD" + t.id, "description", t.months + " months at " + t.rate + "%"));
            }
            return J.ok("Tenures fetched.", "tenures", J.arr(tenures), "currency", "NPR");
        });
        server.protectedRoute("BOOK_FIXED_DEPOSIT_TRANSFER", Base.MIDDLEWARE, "v2/book/fixed/deposit/fund/transfer",
                r -> book(bank, r));
        server.protectedRoute("FIXED_DEPOSIT_TRANSFER", Base.MIDDLEWARE, "v2/fixed/deposit/fund/transfer",
                r -> open(bank, r));
    }

    private static Tenure tenure(String id) {
        for (Tenure t : TENURES) if (t.id.equals(id)) return t;
        return null;
    }

    /** The checks both steps make; null when the deposit can be opened, else the refusal. */
    private static JsonObject check(Bank.Customer c, String from, String amountText, String tenureId) {
        if (from.isEmpty() || amountText.isEmpty() || tenureId.isEmpty()) {
            return J.fail("1", "Request parameter is missing. Please verify...");
        }
        Bank.Account source = c.account(from);
        if (source == null) return J.fail("1", "The account " + from + " was not found for your profile.");
        if (!source.txnEnabled()) return J.fail("1", "Transactions are not allowed from this account.");
        Tenure t = tenure(tenureId);
        if (t == null) return J.fail("1", "Please select a valid tenure.");
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.replace(",", ""));
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        if (amount.compareTo(t.min) < 0) return J.fail("1", "The minimum amount for this tenure is NPR " + Views.money(t.min) + ".");
        if (amount.compareTo(t.max) > 0) return J.fail("1", "The maximum amount for this tenure is NPR " + Views.money(t.max) + ".");
        if (source.balance.compareTo(amount) < 0) return J.fail("1", "Insufficient balance.");
        return null;
    }

    private static JsonObject book(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String from = r.str("accountNumber", "fromAccount"), amountText = r.str("amount"), tenureId = r.str("tenure");
        JsonObject refused = check(c, from, amountText, tenureId);
        if (refused != null) return refused;
        BigDecimal amount = new BigDecimal(amountText.replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        String id;
        synchronized (BOOKINGS) {
            id = "FD" + (100000 + ++seq);
        }
        bookings(bank).put(id, new Booking(id, c, from, amount, tenure(tenureId), bank.now()));
        return J.ok("Fixed deposit request booked.", "bookingId", id,
                "bookingDate", bank.nowLocal().format(Views.DATE_TIME), "payableAmount", Views.money(amount),
                "charge", "0.00", "chargeAmount", "0.00", "chargeInfo", J.obj("type", "Charge", "amount", "0.00"));
    }

    private static JsonObject open(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP",
                    "txnPasswordStatusCode", "ITP");
        }
        Booking b = bookings(bank).get(r.str("bookingId"));
        if (b == null || b.customer != c) return J.fail("1", "The booking " + r.str("bookingId") + " was not found.");
        if (Duration.between(b.at, bank.now()).compareTo(TransferRoutes.BOOKING_VALIDITY) > 0) {
            bookings(bank).remove(b.id);
            return J.fail("1", "The booking has expired. Please try again.");
        }
        JsonObject refused = check(c, b.from, b.amount.toPlainString(), b.tenure.id);
        if (refused != null) return refused;
        Bank.Account fd;
        synchronized (bank) {
            String number;
            int n = 1;
            do {
                number = String.format("00102%07d%04d", Integer.parseInt(c.id), n++);
            } while (bank.account(number) != null);
            fd = bank.openAccount(c, number, Bank.AccountKind.FIXED_DEPOSIT, "Fixed Deposit " + b.tenure.months
                    + " Months", "FD" + b.tenure.id, "NPR", "0.00", b.tenure.rate);
            fd.openDate = bank.today();
            fd.tenureMonths = b.tenure.months;
            fd.maturityDate = fd.openDate.plusMonths(b.tenure.months);
            bank.transfer(c.account(b.from), fd, b.amount, "Fixed deposit " + fd.number);
        }
        bookings(bank).remove(b.id);
        return J.ok("Your fixed deposit " + fd.number + " of NPR " + Views.money(b.amount) + " for "
                        + b.tenure.months + " months has been opened. It matures on "
                        + fd.maturityDate.format(Views.DATE) + ".",
                "accountNumber", fd.number, "maturityDate", fd.maturityDate.format(Views.DATE));
    }
}
