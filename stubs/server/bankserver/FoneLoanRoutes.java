/*
 * Stand-in of the bank's server: fone loan v2 (a short loan paid into the customer's account; the asba-loans part).
 * The app reads the loan server's base from the remote config key FONE_LOAN_BASE_URL (served as <url>foneloan/) and
 * joins FoneLoanRouteProviderV2's paths to it. A customer starts UNREGISTERED: the account verification
 * (ACCOUNT_ELIGIBILITY_INFO) answers the stage with the customer's primary account and a registration id; the
 * registration (REGISTRATION: that id and an email) makes the stage NO_LOAN; the eligibility check
 * (LOAN_ELIGIBILITY_INFO: an amount within the limit, a one-month loan repaid by a date within the credit period)
 * answers the processing fee, the interest to the repayment date and an eligibility id; RECEIVE_CVV sends the CVV by
 * SMS (the bank's OTP); the application (APPLY_FOR_LOAN with the CVV) pays the amount less the fee into the primary
 * account (it shows in statements) and makes the stage ACTIVE_LOAN, whose loan DASHBOARD_LOAN_DETAILS shows.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class FoneLoanRoutes implements Routes {

    static final BigDecimal MINIMUM_AMOUNT = new BigDecimal("500");
    static final BigDecimal LOAN_LIMIT = new BigDecimal("50000");
    /** Days a one-month loan may run. */
    static final int CREDIT_PERIOD_DAYS = 30;
    static final BigDecimal PROCESSING_FEE_RATE = new BigDecimal("0.01");
    static final BigDecimal INTEREST_RATE = new BigDecimal("0.14");
    static final String CVV_PURPOSE = "FONELOAN_CVV";
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MMM dd, yyyy");

    /** A customer's fone loan state. */
    static final class Borrower {
        String stage = "UNREGISTERED";
        final String registrationId;
        String email = "";
        /** The last successful eligibility check, until the loan is applied for. */
        Eligibility eligibility;
        Loan loan;

        Borrower(String registrationId) {
            this.registrationId = registrationId;
        }
    }

    static final class Eligibility {
        final String id;
        final BigDecimal amount;
        final BigDecimal fee;
        final BigDecimal interest;
        final LocalDate maturity;

        Eligibility(String id, BigDecimal amount, BigDecimal fee, BigDecimal interest, LocalDate maturity) {
            this.id = id;
            this.amount = amount;
            this.fee = fee;
            this.interest = interest;
            this.maturity = maturity;
        }

        BigDecimal payable() {
            return amount.add(interest);
        }
    }

    static final class Loan {
        final String number;
        final Eligibility terms;
        final String account;
        final LocalDate disbursedOn;

        Loan(String number, Eligibility terms, String account, LocalDate disbursedOn) {
            this.number = number;
            this.terms = terms;
            this.account = account;
            this.disbursedOn = disbursedOn;
        }
    }

    private final Map<String, Borrower> borrowers = new ConcurrentHashMap<>();
    private int seq = 1000;

    @Override
    public void register(BankServer server, Bank bank) {
        // no route codes: the loan server's codes (INITIAL_DATA, REGISTRATION …) are not RouteProviderV6's
        server.protectedRoute(null, Base.FONELOAN, "v2/initial/data", r -> J.ok("Initial data obtained.",
                "creditPeriod", String.valueOf(CREDIT_PERIOD_DAYS),
                "allowedPrincipalAmount", LOAN_LIMIT.toPlainString(),
                "termsUrl", server.url(Base.FONELOAN) + "terms",
                "hasEMILoanConfiguration", "N",
                "emiMinimumLoanAmount", MINIMUM_AMOUNT.toPlainString(),
                "minimumLoanAmount", MINIMUM_AMOUNT.toPlainString()));
        server.protectedRoute(null, Base.FONELOAN, "v2/data/version", r -> J.ok("Version obtained.", "versionId", bank.serverVersion));
        server.protectedRoute(null, Base.FONELOAN, "v2/enrollment/account/verification", r -> verification(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/enrollment/registration", r -> registration(r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/eligibility/check", r -> eligibility(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/cvv", r -> cvv(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/apply", r -> apply(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/dashboard/details", r -> dashboard(bank, r));
        // the v1 loan card on the dashboard (FoneLoanRouteProvider): the same customer's stage, and the active loan
        server.protectedRoute(null, Base.FONELOAN, "enrollment/account/verification", r -> verification(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "loan/active/details", r -> activeLoan(bank, r));
    }

    private synchronized Borrower borrower(Bank.Customer c) {
        return borrowers.computeIfAbsent(c.username, u -> new Borrower(String.valueOf(++seq)));
    }

    private JsonObject verification(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Bank.Account acc = c.primaryAccount();
        if (acc == null) return J.fail("1", "A fone loan needs a savings or current account with the bank.",
                "customerStage", "NOT_APPLICABLE");
        Borrower b = borrower(c);
        return J.ok("Account verification completed.",
                "customerStage", b.stage,
                "registrationId", b.registrationId,
                "emailAddress", b.email.isEmpty() ? (c.email == null ? "" : c.email) : b.email,
                "allowChangeEmail", "N",
                "allowResendEmail", "N",
                "hasLoanHistory", b.loan != null,
                "isQRTransaction", "N",
                "interestRate", INTEREST_RATE.movePointRight(2).stripTrailingZeros().toPlainString() + "% per annum",
                "accountDetails", J.obj("accountNumber", acc.number, "accountHolderName", c.name,
                        "accountType", acc.typeName, "accountBranch", acc.branchName),
                "customerDetails", J.obj("name", c.name, "mobileNumber", c.mobile, "address", c.address,
                        "gender", c.gender));
    }

    private JsonObject registration(Request r) {
        Borrower b = borrower(r.customer());
        String email = r.str("email");
        if (!b.stage.equals("UNREGISTERED")) return J.fail("1", "You are already registered for fone loan.");
        if (!r.str("registrationId").equals(b.registrationId)) return J.fail("1", "Invalid registration request.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return J.fail("1", "Please enter a valid email address.");
        b.email = email;
        b.stage = "NO_LOAN";
        return J.ok("You are registered for fone loan.");
    }

    private JsonObject eligibility(Bank bank, Request r) {
        Borrower b = borrower(r.customer());
        if (!b.stage.equals("NO_LOAN")) return refused("You can't apply for a loan at this moment.");
        if ("Y".equalsIgnoreCase(r.str("isEMI"))) return refused("EMI loans are not offered.");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("loanAmount").replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return refused("Please enter the loan amount.");
        }
        if (amount.compareTo(MINIMUM_AMOUNT) < 0 || amount.compareTo(LOAN_LIMIT) > 0)
            return refused("The loan amount must be from NPR " + MINIMUM_AMOUNT.toPlainString() + " to NPR "
                    + LOAN_LIMIT.toPlainString() + ".");
        LocalDate today = bank.today();
        LocalDate maturity;
        try {
            maturity = LocalDate.parse(r.str("maturityDate"));
        } catch (DateTimeParseException e) {
            return refused("Please choose the repayment date.");
        }
        long days = ChronoUnit.DAYS.between(today, maturity);
        if (days < 1 || days > CREDIT_PERIOD_DAYS)
            return refused("The repayment date must be within " + CREDIT_PERIOD_DAYS + " days.");
        BigDecimal fee = amount.multiply(PROCESSING_FEE_RATE).setScale(2, RoundingMode.HALF_UP);
        BigDecimal interest = amount.multiply(INTEREST_RATE).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP);
        Eligibility e;
        synchronized (this) {
            e = new Eligibility(String.valueOf(++seq), amount, fee, interest, maturity);
        }
        b.eligibility = e;
        Bank.Account acc = r.customer().primaryAccount();
        return J.ok("You are eligible for the loan.",
                "isEMI", "N",
                "fcEligibilityId", e.id,
                "loanAmount", amount.toPlainString(),
                "accountNumber", acc.number,
                "accountHolderName", r.customer().name,
                "accountType", acc.typeName,
                "accountBranch", acc.branchName,
                "thirdPartyLoanDetails", terms(e));
    }

    private static JsonObject terms(Eligibility e) {
        return J.obj("success", true,
                "eligibleLoanAmount", e.amount.toPlainString(),
                "requestedLoanAmount", e.amount.toPlainString(),
                "processingFee", e.fee.toPlainString(),
                "processingFeeRate", PROCESSING_FEE_RATE.movePointRight(2).stripTrailingZeros().toPlainString() + "%",
                "depositAmount", e.amount.subtract(e.fee).toPlainString(),
                "interestRateRemarks", INTEREST_RATE.movePointRight(2).stripTrailingZeros().toPlainString() + "% per annum",
                "maturityDate", e.maturity.format(SHOWN),
                "totalPayableAmount", e.payable().toPlainString(),
                "lateFeeRemarks", "1% of the amount due per day after the repayment date",
                "fcEligibilityId", e.id,
                "currencyCode", "NPR");
    }

    /** The eligibility check's refusal: the app reads thirdPartyLoanDetails.success. */
    private static JsonObject refused(String message) {
        return J.fail("1", message, "thirdPartyLoanDetails", J.obj("success", false, "message", message));
    }

    private JsonObject cvv(Bank bank, Request r) {
        Borrower b = borrower(r.customer());
        if (b.eligibility == null || !b.eligibility.id.equals(r.str("eligibilityRequestId")))
            return J.fail("1", "Please check your loan eligibility first.");
        bank.sendOtp(r.customer(), CVV_PURPOSE);
        return J.ok("The CVV has been sent to your mobile " + r.customer().maskedMobile() + ".");
    }

    private JsonObject apply(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Borrower b = borrower(c);
        Eligibility e = b.eligibility;
        if (e == null || !e.id.equals(r.str("fcEligibilityId")))
            return J.fail("4", "Please check your loan eligibility first.");
        if (!bank.verifyOtp(c, CVV_PURPOSE, r.str("cvv"))) return J.fail("1", "The CVV is not valid.");
        Bank.Account acc = c.primaryAccount();
        String number;
        synchronized (this) {
            number = "FL" + (++seq);
        }
        bank.post(acc, bank.nowLocal().withNano(0), "CR", e.amount.subtract(e.fee),
                "Fone loan " + number + " disbursed", "Loan NPR " + e.amount.toPlainString() + " less fee NPR " + e.fee.toPlainString());
        b.loan = new Loan(number, e, acc.number, bank.today());
        b.eligibility = null;
        b.stage = "ACTIVE_LOAN";
        JsonObject details = J.obj("loanId", number, "loanAmount", e.amount.toPlainString(), "accountNumber", acc.number,
                "isEMI", "N", "thirdPartyLoanDetails", terms(e));
        return J.ok("Your loan of NPR " + e.amount.toPlainString() + " has been disbursed.", "loanDetails", details);
    }

    /** The v1 card's active loan (ACTIVE_LOAN_DETAILS). */
    private JsonObject activeLoan(Bank bank, Request r) {
        Loan loan = borrower(r.customer()).loan;
        if (loan == null) return J.fail("1", "You have no active loan.");
        long daysLeft = ChronoUnit.DAYS.between(bank.today(), loan.terms.maturity);
        return J.ok("Active loan details fetched successfully.",
                "customerStage", daysLeft < 0 ? "OVERDUE_LOAN" : "ACTIVE_LOAN",
                "loanStatusText", daysLeft < 0 ? "OVERDUE" : "ACTIVE",
                "loanId", loan.number,
                "loanAmount", loan.terms.amount.toPlainString(),
                "depositAmount", loan.terms.amount.subtract(loan.terms.fee).toPlainString(),
                "processingFees", loan.terms.fee.toPlainString(),
                "interestAmount", loan.terms.interest.toPlainString(),
                "payableAmount", loan.terms.payable().toPlainString(),
                "remainingPayableAmount", loan.terms.payable().toPlainString(),
                "maturityDate", loan.terms.maturity.format(SHOWN),
                "loanProcessedDate", loan.disbursedOn.format(SHOWN),
                "daysLeftRemarks", Math.max(daysLeft, 0) + " days left",
                "accountNumber", loan.account,
                "accountName", r.customer().name,
                "currencyCode", "NPR");
    }

    private JsonObject dashboard(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Loan loan = borrower(c).loan;
        if (loan == null) return J.fail("1", "You have no active loan.");
        long daysLeft = ChronoUnit.DAYS.between(bank.today(), loan.terms.maturity);
        String payable = "NPR " + loan.terms.payable().toPlainString();
        return J.ok("Dashboard detail fetched successfully.",
                "customerDetail", J.obj("status", daysLeft < 0 ? "OVERDUE" : "ACTIVE", "hasLoanHistory", "N"),
                "virtualCard", J.obj("bankName", Bank.BANK_NAME, "loanNumber", loan.number, "customerName", c.name,
                        "validFrom", loan.disbursedOn.format(SHOWN), "validThru", loan.terms.maturity.format(SHOWN)),
                "loanDetail", J.obj("totalOutstanding", payable,
                        "loanAmount", "NPR " + loan.terms.amount.toPlainString(),
                        "totalPayableAmount", payable,
                        "nextDueDate", loan.terms.maturity.format(SHOWN),
                        "daysLeftForNextEMI", Math.max(daysLeft, 0) + "D left",
                        "isEmi", "N", "isQRTransaction", "N", "currencyCode", "NPR"));
    }
}
