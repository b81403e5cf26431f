/*
 * Stand-in of the bank's server: the actions on a fixed deposit the customer holds, renewal
 * (FD_RENEWAL, FDRenewalActivity) and premature closure (PREMATURE_FD_FORM, PrematureFDClosureFormActivity).
 * FIXED_DEPOSIT_RENEWAL_STATUS tells the deposit's amount and tenure (empty for an empty number: the form then asks
 * for it); BOOK_FIXED_DEPOSIT_RENEWAL checks the deposit, tenure (FixedDepositRoutes.TENURES) and amount (at most
 * the deposit's) and books it; FIXED_DEPOSIT_RENEWAL (booking id, MPIN as "txnPassword") keeps the renewal
 * instruction for the deposit's maturity. FIXED_DEPOSIT_PREMATURE_CLOSING_REMARKS lists the reasons;
 * BOOK_FD_PREMATURE_CLOSURE checks the deposit (not yet matured) and a reason given (the closure with its terms,
 * FIXED_DEPOSIT_PREMATURE_CLOSURE, FDPrematureClosureActivity, gives none), and tells the payout: the principal
 * with interest for the days held at one percent below the deposit's rate; FIXED_DEPOSIT_PREMATURE_CLOSING pays it
 * into the customer's primary account and closes the deposit. Recurring deposit (RD_FORM, RecurringDepositActivity):
 * RECURRING_ACCOUNT_DEPOSIT_TYPE the kinds with their tenures; RECURRING_ACCOUNT_BOOKING checks one of the
 * customer's savings accounts, the kind and tenure, an installment of at least the kind's minimum and within the
 * balance; RECURRING_FT (MPIN) opens the deposit (`recurringDeposits(bank)`) and takes its first installment.
 * Recurring account (RCAO, RecurringAccountActivity): RECURRING_INITIAL_DATA its tenures and amount limits; it books
 * through the same two routes with a "duration" and an "initialDeposit", which the opening takes.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class DepositServiceRoutes implements Routes {

    /** A booked renewal or closure of one deposit, waiting for its execution. */
    public static final class Booking {
        public final String id;
        final Bank.Customer customer;
        public final Bank.Account fd;
        public final BigDecimal amount;
        public final FixedDepositRoutes.Tenure tenure;
        public final String remarks;
        final Instant at;

        Booking(String id, Bank.Customer customer, Bank.Account fd, BigDecimal amount,
                FixedDepositRoutes.Tenure tenure, String remarks, Instant at) {
            this.id = id;
            this.customer = customer;
            this.fd = fd;
            this.amount = amount;
            this.tenure = tenure;
            this.remarks = remarks;
            this.at = at;
        }
    }

    private static final List<Object> REMARKS = List.of(
            J.obj("label", "Need of funds", "value", "NEED_FUNDS"),
            J.obj("label", "Better rate elsewhere", "value", "BETTER_RATE"),
            J.obj("label", "Other", "value", "OTHER"));

    private static final Map<Bank, Map<String, Booking>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, Booking>> RENEWALS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    private static Map<String, Booking> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    /** The renewal instructions kept, by deposit number. */
    public static Map<String, Booking> renewals(Bank bank) {
        return RENEWALS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(BankServer server, Bank bank) {
        registerRecurring(server, bank);
        server.protectedRoute("FIXED_DEPOSIT_RENEWAL_STATUS", Base.MIDDLEWARE, "v2/fixed/deposit/renew/status", r -> {
            String number = r.str("fdAccountNumber", "accountNumber");
            if (number.isEmpty()) return J.ok("Enter the deposit to renew.");
            Bank.Account fd = deposit(r.customer(), number);
            if (fd == null) return J.fail("1", "The fixed deposit " + number + " was not found for your profile.");
            FixedDepositRoutes.Tenure t = null;
            for (FixedDepositRoutes.Tenure each : FixedDepositRoutes.TENURES) if (each.months == fd.tenureMonths) t = each;
            return J.ok("Renewal status obtained.", "fdAccountNumber", fd.number, "accountNumber", fd.number,
                    "amount", Views.money(fd.balance), "tenure", t == null ? "" : t.id);
        });
        server.protectedRoute("BOOK_FIXED_DEPOSIT_RENEWAL", Base.MIDDLEWARE, "v2/book/fixed/deposit/renew", r -> {
            Bank.Customer c = r.customer();
            Bank.Account fd = deposit(c, r.str("fdAccountNumber", "accountNumber"));
            if (fd == null) return J.fail("1", "Please enter a fixed deposit of your profile.");
            FixedDepositRoutes.Tenure t = null;
            for (FixedDepositRoutes.Tenure each : FixedDepositRoutes.TENURES) if (each.id.equals(r.str("tenure"))) t = each;
            if (t == null) return J.fail("1", "Please select a valid tenure.");
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("amount").replace(",", "")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return J.fail("1", "Invalid amount.");
            }
            if (amount.compareTo(fd.balance) > 0) {
                return J.fail("1", "The renewal amount can't be more than the deposit's NPR " + Views.money(fd.balance) + ".");
            }
            if (amount.compareTo(t.min) < 0) return J.fail("1", "The minimum amount for this tenure is NPR " + Views.money(t.min) + ".");
            return book(bank, new Booking(nextId("FR"), c, fd, amount, t, "", bank.now()), t.rate);
        });
        server.protectedRoute("FIXED_DEPOSIT_RENEWAL", Base.MIDDLEWARE, "v2/fixed/deposit/renew", r -> {
            Object b = booked(bank, r);
            if (b instanceof JsonObject) return (JsonObject) b;
            Booking renewal = (Booking) b;
            renewals(bank).put(renewal.fd.number, renewal);
            return J.ok("Your fixed deposit " + renewal.fd.number + " will be renewed with NPR "
                    + Views.money(renewal.amount) + " for " + renewal.tenure.months + " months at "
                    + renewal.tenure.rate + "% on its maturity, " + renewal.fd.maturityDate.format(Views.DATE) + ".");
        });

        server.protectedRoute("FIXED_DEPOSIT_PREMATURE_CLOSING_REMARKS", Base.MIDDLEWARE,
                "v2/fixed/deposit/premature/closure/remarks", r -> J.ok("Remarks obtained.", "data", J.arr(REMARKS)));
        server.protectedRoute("BOOK_FD_PREMATURE_CLOSURE", Base.MIDDLEWARE, "v2/book/fixed/deposit/premature/closure", r -> {
            Bank.Customer c = r.customer();
            Bank.Account fd = deposit(c, r.str("accountNumber"));
            if (fd == null) return J.fail("1", "The fixed deposit " + r.str("accountNumber") + " was not found for your profile.");
            if (fd.maturityDate != null && !fd.maturityDate.isAfter(bank.today())) {
                return J.fail("1", "The fixed deposit has matured; it needs no premature closure.");
            }
            String remarks = r.str("remarks");
            // the closure with its terms (FIXED_DEPOSIT_PREMATURE_CLOSURE) books with the deposit alone
            if (!remarks.isEmpty() && REMARKS.stream().noneMatch(o -> ((JsonObject) o).get("value").getAsString().equals(remarks))) {
                return J.fail("1", "Please select a valid remark.");
            }
            if (remarks.equals("OTHER") && r.str("remarkDesc").trim().length() < 3) return J.fail("1", "Please specify the remarks.");
            BigDecimal rate = fd.interestRate.subtract(BigDecimal.ONE).max(BigDecimal.ZERO);
            long days = fd.openDate == null ? 0 : ChronoUnit.DAYS.between(fd.openDate, bank.today());
            BigDecimal payout = fd.balance.add(fd.balance.multiply(rate).multiply(BigDecimal.valueOf(days))
                    .divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP));
            return book(bank, new Booking(nextId("FP"), c, fd, payout, null, remarks, bank.now()), rate.toPlainString());
        });
        server.protectedRoute("FIXED_DEPOSIT_PREMATURE_CLOSING", Base.MIDDLEWARE, "v2/fixed/deposit/premature/closure", r -> {
            Object b = booked(bank, r);
            if (b instanceof JsonObject) return (JsonObject) b;
            Booking closure = (Booking) b;
            Bank.Account to = closure.customer.primaryAccount();
            synchronized (bank) {
                if (closure.fd.balance.signum() > 0) {
                    bank.post(closure.fd, bank.nowLocal(), "DR", closure.fd.balance, "Premature closure", closure.remarks);
                }
                bank.post(to, bank.nowLocal(), "CR", closure.amount, "Premature closure of " + closure.fd.number, closure.remarks);
                closure.customer.accounts.remove(closure.fd);
            }
            return J.ok("Your fixed deposit " + closure.fd.number + " has been closed; NPR " + Views.money(closure.amount)
                    + " has been paid into " + to.number + ".");
        });
    }

    /** A recurring deposit opened: its number, the savings account paying it, the installment and tenure. */
    public static final class Recurring {
        public final String number;
        public final String from;
        public final BigDecimal installment;
        public final String tenure;

        Recurring(String number, String from, BigDecimal installment, String tenure) {
            this.number = number;
            this.from = from;
            this.installment = installment;
            this.tenure = tenure;
        }
    }

    private static final Map<Bank, List<Recurring>> RECURRING = Collections.synchronizedMap(new WeakHashMap<>());

    public static List<Recurring> recurringDeposits(Bank bank) {
        return RECURRING.computeIfAbsent(bank, b -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private static final String RD_MIN = "500";
    private static final List<String> RD_TENURES = List.of("12", "24", "36");

    private void registerRecurring(BankServer server, Bank bank) {
        server.protectedRoute("RECURRING_ACCOUNT_DEPOSIT_TYPE", Base.MIDDLEWARE, "v2/recurring/deposit/type", r -> {
            List<Object> tenures = new java.util.ArrayList<>();
            for (String m : RD_TENURES) {
                tenures.add(J.obj("id", "RD" + m, "interval", m, "intervalLabel", m + " months", "duration", m,
                        "minAmount", RD_MIN, "interestRate", "8.00"));
            }
            return J.ok("Deposit types obtained.", "requestTypes",
                    J.arr(J.obj("id", "MRD", "requestType", "Monthly Recurring Deposit", "minAmount", RD_MIN, "tenures", J.arr(tenures))));
        });
        // The recurring account form (RCAO) reads its tenures and amount limits here; it books a "duration" and an
        // "initialDeposit" where RD_FORM books a kind, a "tenure" and an "amount".
        server.protectedRoute("RECURRING_INITIAL_DATA", Base.MIDDLEWARE, "v2/recurring/initial-data", r -> {
            List<Object> tenures = new java.util.ArrayList<>();
            for (String m : RD_TENURES) tenures.add(J.obj("id", "RD" + m, "time", m, "months", m + " months", "interestRate", "8.00"));
            return J.ok("Initial data obtained.", "tenures", J.arr(tenures), "initialDepositMinAmount", RD_MIN,
                    "initialDepositMaxAmount", "100000", "amountMultipleOf", RD_MIN,
                    "recurringDepositAmountLimit", J.obj("minAmount", RD_MIN, "maxAmount", "100000"));
        });
        server.protectedRoute("RECURRING_ACCOUNT_BOOKING", Base.MIDDLEWARE, "v2/recurring/book/fund/transfer", r -> {
            Bank.Customer c = r.customer();
            Bank.Account from = c.account(r.str("accountNumber"));
            if (from == null || !from.txnEnabled()) return J.fail("1", "Please choose one of your savings accounts.");
            String tenure = r.str("tenure", "duration");
            String kind = r.str("depositRequestType");
            if (!(kind.equals("MRD") || kind.isEmpty() && r.str("tenure").isEmpty()) || !RD_TENURES.contains(tenure.replace("RD", ""))) {
                return J.fail("1", "Please select a valid deposit type and tenure.");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("amount", "initialDeposit").replace(",", "")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return J.fail("1", "Invalid amount.");
            }
            if (amount.compareTo(new BigDecimal(RD_MIN)) < 0) return J.fail("1", "The minimum installment is NPR " + RD_MIN + ".");
            if (from.balance.compareTo(amount) < 0) return J.fail("1", "Insufficient balance.");
            return book(bank, new Booking(nextId("RD"), c, from, amount, null, tenure, bank.now()), "8.00");
        });
        server.protectedRoute("RECURRING_FT", Base.MIDDLEWARE, "v2/recurring/fund/transfer", r -> {
            Object b = booked(bank, r);
            if (b instanceof JsonObject) return (JsonObject) b;
            Booking rd = (Booking) b;
            if (rd.fd.balance.compareTo(rd.amount) < 0) return J.fail("1", "Insufficient balance.");
            Recurring opened = new Recurring(rd.id, rd.fd.number, rd.amount, rd.remarks.replace("RD", ""));
            bank.post(rd.fd, bank.nowLocal(), "DR", rd.amount, "Recurring deposit " + opened.number + " installment 1", "");
            recurringDeposits(bank).add(opened);
            return J.ok("Your recurring deposit " + opened.number + " of NPR " + Views.money(rd.amount) + " a month for "
                    + opened.tenure + " months has been opened; the first installment has been paid.");
        });
    }

    private static Bank.Account deposit(Bank.Customer c, String number) {
        Bank.Account a = c.account(number);
        return a != null && a.kind == Bank.AccountKind.FIXED_DEPOSIT ? a : null;
    }

    private static String nextId(String prefix) {
        synchronized (BOOKINGS) {
            return prefix + (100000 + ++seq);
        }
    }

    private static JsonObject book(Bank bank, Booking b, String rate) {
        bookings(bank).put(b.id, b);
        return J.ok("Request booked.", "bookingId", b.id, "bookingDate", bank.nowLocal().format(Views.DATE_TIME),
                "amount", Views.money(b.amount), "payableAmount", Views.money(b.amount), "interestRate", rate,
                "charge", "0.00", "chargeAmount", "0.00", "chargeInfo", J.obj("type", "Charge", "amount", "0.00"));
    }

    /** The booking the request executes with the customer's MPIN, or the refusal. */
    private static Object booked(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        Booking b = bookings(bank).remove(r.str("bookingId"));
        if (b == null || b.customer != c || !c.accounts.contains(b.fd)) {
            return J.fail("1", "The booking " + r.str("bookingId") + " was not found.");
        }
        if (Duration.between(b.at, bank.now()).compareTo(TransferRoutes.BOOKING_VALIDITY) > 0) {
            return J.fail("1", "The booking has expired. Please try again.");
        }
        return b;
    }
}
