/*
 * Stand-in of the bank's server: fone loan v2 (a short loan paid into the customer's account).
 * The app reads the loan server's base from the remote config key FONE_LOAN_BASE_URL (served as <url>foneloan/) and
 * joins FoneLoanRouteProviderV2's paths to it. A customer starts UNREGISTERED: the account verification
 * (ACCOUNT_ELIGIBILITY_INFO) answers the stage with the customer's primary account and a registration id; the
 * registration (REGISTRATION: that id and an email) makes the stage NO_LOAN; the eligibility check
 * (LOAN_ELIGIBILITY_INFO: an amount within the limit, a one-month loan repaid by a date within the credit period)
 * answers the processing fee, the interest to the repayment date and an eligibility id; RECEIVE_CVV (RESEND_CVV: a new
 * one) sends the CVV by SMS (the bank's OTP); the application (APPLY_FOR_LOAN with the CVV) pays the amount less the fee into the primary
 * account (it shows in statements) and makes the stage ACTIVE_LOAN, whose loan DASHBOARD_LOAN_DETAILS shows.
 * The loan's details (ACTIVE_LOAN_DETAILS), the settlement now (PREPAYMENT_INQUIRY: the amount less the fee, the
 * interest to today; PREPAYMENT_SETTLEMENT with the MPIN debits the account and closes the loan, the stage is NO_LOAN
 * again), the loans closed (PAST_LOANS, LOAN_TYPES, PAST_LOAN_DETAILS), the payments made (payment records) and a
 * loan's agreement (FONELOAN_DOWNLOAD_LOAN_AGREEMENT: a one-page PDF of its terms). The fone loan (v1) screens use
 * the same customer's loan on FoneLoanRouteProvider's paths (no "v2/" prefix); its eligibility check answers the terms
 * at the top level.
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
import java.util.WeakHashMap;

final class FoneLoanRoutes implements Routes {

    static final BigDecimal MINIMUM_AMOUNT = new BigDecimal("500");
    /** The least an EMI loan lends, and the months it may run (besides the one-month loan). */
    static final BigDecimal EMI_MINIMUM_AMOUNT = new BigDecimal("5000");
    static final int[] EMI_TENURES = {3, 6};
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
        /** Loans settled, latest last. */
        final java.util.List<Loan> past = new java.util.ArrayList<>();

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
        /** An EMI loan's instalments (empty for a one-month loan). */
        final java.util.List<Instalment> schedule;

        Eligibility(String id, BigDecimal amount, BigDecimal fee, BigDecimal interest, LocalDate maturity,
                    java.util.List<Instalment> schedule) {
            this.id = id;
            this.amount = amount;
            this.fee = fee;
            this.interest = interest;
            this.maturity = maturity;
            this.schedule = schedule;
        }

        BigDecimal payable() {
            return amount.add(interest);
        }
    }

    /** One monthly instalment of an EMI loan. */
    static final class Instalment {
        final int number;
        final LocalDate date;
        final BigDecimal opening, emi, principal, interest, closing;

        Instalment(int number, LocalDate date, BigDecimal opening, BigDecimal emi, BigDecimal principal, BigDecimal interest) {
            this.number = number;
            this.date = date;
            this.opening = opening;
            this.emi = emi;
            this.principal = principal;
            this.interest = interest;
            this.closing = opening.subtract(principal);
        }
    }

    /** Equal monthly instalments at INTEREST_RATE / 12 on the reducing balance; the last one clears it. */
    static java.util.List<Instalment> schedule(BigDecimal amount, int months, LocalDate first) {
        BigDecimal r = INTEREST_RATE.divide(BigDecimal.valueOf(12), 10, RoundingMode.HALF_UP);
        BigDecimal growth = BigDecimal.ONE.add(r).pow(months);
        BigDecimal emi = amount.multiply(r).multiply(growth)
                .divide(growth.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
        java.util.List<Instalment> rows = new java.util.ArrayList<>();
        BigDecimal balance = amount;
        for (int i = 1; i <= months; i++) {
            BigDecimal interest = balance.multiply(r).setScale(2, RoundingMode.HALF_UP);
            BigDecimal principal = i == months ? balance : emi.subtract(interest);
            rows.add(new Instalment(i, first.plusMonths(i - 1), balance, principal.add(interest), principal, interest));
            balance = balance.subtract(principal);
        }
        return rows;
    }

    static BigDecimal interestOf(java.util.List<Instalment> rows) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Instalment i : rows) sum = sum.add(i.interest);
        return sum;
    }

    static final class Loan {
        final String number;
        final Eligibility terms;
        final String account;
        final LocalDate disbursedOn;

        /** The settlement that closed the loan (null while active): the amount paid and when. */
        BigDecimal paid;
        LocalDate settledOn;
        String paymentNumber;
        /** The merchant a QR loan paid (null for a loan paid into the account). */
        String merchant;

        Loan(String number, Eligibility terms, String account, LocalDate disbursedOn) {
            this.number = number;
            this.terms = terms;
            this.account = account;
            this.disbursedOn = disbursedOn;
        }

        /** Interest to the day asked (a day at least, the maturity at most), as the eligibility check counted it. */
        BigDecimal interestTo(LocalDate day) {
            long days = Math.max(1, Math.min(ChronoUnit.DAYS.between(disbursedOn, day),
                    ChronoUnit.DAYS.between(disbursedOn, terms.maturity)));
            return terms.amount.multiply(INTEREST_RATE).multiply(BigDecimal.valueOf(days))
                    .divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP);
        }
    }

    /** Per customer of each bank: the routes object is shared by every server of the JVM (BankServer.AREAS). */
    private final Map<Bank.Customer, Borrower> borrowers = new WeakHashMap<>();
    private int seq = 1000;

    @Override
    public void register(BankServer server, Bank bank) {
        // no route codes: the loan server's codes (INITIAL_DATA, REGISTRATION …) are not RouteProviderV6's
        server.protectedRoute(null, Base.FONELOAN, "v2/initial/data", r -> initialData(server));
        server.protectedRoute(null, Base.FONELOAN, "v2/data/version", r -> J.ok("Version obtained.", "versionId", bank.serverVersion));
        server.protectedRoute(null, Base.FONELOAN, "v2/enrollment/account/verification", r -> verification(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/enrollment/registration", r -> registration(r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/eligibility/check", r -> eligibility(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/cvv", r -> cvv(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/cvv/resend", r -> cvv(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/apply", r -> apply(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/dashboard/details", r -> dashboard(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/emi/eligibility", r -> qrEligibility(r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/qr/payment", r -> apply(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/emi/tenure", r -> tenures(r));
        server.protectedRoute(null, Base.FONELOAN, "v2/active/details", r -> loanDetails(bank, r.customer(), borrower(r.customer()).loan));
        server.protectedRoute(null, Base.FONELOAN, "v2/prepay/inquiry", r -> statusObject(prepayInquiry(bank, r)));
        server.protectedRoute(null, Base.FONELOAN, "v2/prepay/confirm", r -> statusObject(prepay(bank, r)));
        server.protectedRoute(null, Base.FONELOAN, "v2/loans/types", r -> J.ok("Loan types obtained.", "loanTypeList",
                J.arr(J.obj("name", "All", "code", "all"), J.obj("name", "One month loan", "code", "ONE_MONTH_LOAN"))));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/history", r -> pastLoans(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/history/details", r -> loanDetails(bank, r.customer(),
                pastLoan(r.customer(), r.str("accountNumber", "loanNumber"))));
        // the active loan's payments: none is paid before the settlement, which closes it
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/paymentRecords/active", r -> borrower(r.customer()).loan == null
                ? J.fail("1", "You have no active loan.") : J.ok("Payment records obtained.", "loanNumber", borrower(r.customer()).loan.number,
                "isPrePaid", "N", "paymentRecords", J.arr()));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/paymentRecords/active/details", r -> J.fail("1", "No payments were found."));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/paymentRecords/past", r -> paymentRecords(r, pastLoan(r.customer(), r.str("loanNumber"))));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/paymentRecords/past/details", r -> paymentRecords(r,
                pastLoan(r.customer(), r.str("loanNumber", "invoiceNo"))));
        server.protectedRoute(null, Base.FONELOAN, "v2/loan/agreement", r -> agreement(r));
        // the v1 screens (FoneLoanRouteProvider): the same customer's stage and loan
        server.protectedRoute(null, Base.FONELOAN, "initial/data", r -> initialData(server));
        server.protectedRoute(null, Base.FONELOAN, "enrollment/account/verification", r -> verification(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "enrollment/registration", r -> registration(r));
        server.protectedRoute(null, Base.FONELOAN, "loan/eligibility/check", r -> eligibilityV1(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "loan/cvv", r -> cvv(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "loan/cvv/resend", r -> cvv(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "loan/apply", r -> apply(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "loan/active/details", r -> activeLoan(bank, r));
        server.protectedRoute(null, Base.FONELOAN, "loan/detail/partial/settlement", r -> J.ok("Settlements obtained.", "details", J.arr()));
        server.protectedRoute(null, Base.FONELOAN, "loan/history/all/loans", r -> loanHistoryV1(r));
        server.protectedRoute(null, Base.FONELOAN, "loan/history/loan/detail", r -> loanDetailV1(r));
        server.protectedRoute(null, Base.FONELOAN, "loan/agreement", r -> agreement(r));
    }

    /** A loan's agreement (FONELOAN_DOWNLOAD_LOAN_AGREEMENT by loanNumber, active or closed): a PDF of its terms. */
    private Object agreement(Request r) {
        String number = r.str("loanNumber");
        Loan loan = borrower(r.customer()).loan;
        if (loan == null || !loan.number.equals(number)) loan = pastLoan(r.customer(), number);
        if (loan == null) return new BankServer.Reply(404, "text/plain", new byte[0]);
        return new BankServer.Reply(200, "application/pdf", pdf("Loan agreement " + loan.number,
                "Borrower: " + r.customer().name + ", account " + loan.account,
                "Amount: NPR " + loan.terms.amount.toPlainString() + ", fee NPR " + loan.terms.fee.toPlainString(),
                "Interest: " + INTEREST_RATE.movePointRight(2).stripTrailingZeros().toPlainString() + "% per annum",
                "Disbursed on " + loan.disbursedOn.format(SHOWN) + ", to repay by " + loan.terms.maturity.format(SHOWN)));
    }

    /** A one-page PDF that shows the lines (ASCII text) one under another. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static JsonObject initialData(BankServer server) {
        return J.ok("Initial data obtained.",
                "creditPeriod", String.valueOf(CREDIT_PERIOD_DAYS),
                "allowedPrincipalAmount", LOAN_LIMIT.toPlainString(),
                "termsUrl", server.url(Base.FONELOAN) + "terms",
                "hasEMILoanConfiguration", "Y",
                "emiMinimumLoanAmount", EMI_MINIMUM_AMOUNT.toPlainString(),
                "minimumLoanAmount", MINIMUM_AMOUNT.toPlainString());
    }

    private synchronized Borrower borrower(Bank.Customer c) {
        return borrowers.computeIfAbsent(c, u -> new Borrower(String.valueOf(++seq)));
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
                "hasLoanHistory", b.loan != null || !b.past.isEmpty(),
                "isQRTransaction", "N",
                "interestRate", INTEREST_RATE.movePointRight(2).stripTrailingZeros().toPlainString() + "% per annum",
                "accountDetails", J.obj("accountNumber", acc.number, "accountHolderName", c.name,
                        "accountType", acc.typeName, "accountBranch", acc.branchName,
                        "eligibleLoanAmount", LOAN_LIMIT.toPlainString(), "isEMIEligible", "Y"),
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
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("loanAmount").replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return refused("Please enter the loan amount.");
        }
        if (amount.compareTo(MINIMUM_AMOUNT) < 0 || amount.compareTo(LOAN_LIMIT) > 0)
            return refused("The loan amount must be from NPR " + MINIMUM_AMOUNT.toPlainString() + " to NPR "
                    + LOAN_LIMIT.toPlainString() + ".");
        boolean emi = "Y".equalsIgnoreCase(r.str("isEMI"));
        LocalDate today = bank.today();
        LocalDate maturity;
        try {
            maturity = LocalDate.parse(r.str(emi ? "firstPaymentDate" : "maturityDate"));
        } catch (DateTimeParseException e) {
            return refused("Please choose the repayment date.");
        }
        long days = ChronoUnit.DAYS.between(today, maturity);
        if (days < 1 || days > CREDIT_PERIOD_DAYS)
            return refused((emi ? "The first EMI date" : "The repayment date") + " must be within " + CREDIT_PERIOD_DAYS + " days.");
        java.util.List<Instalment> rows = java.util.Collections.emptyList();
        if (emi) {
            int months = tenure(r.str("loanDuration"));
            if (months == 0 || amount.compareTo(EMI_MINIMUM_AMOUNT) < 0)
                return refused("EMI loans are offered for 3 or 6 months, from NPR " + EMI_MINIMUM_AMOUNT.toPlainString() + ".");
            rows = schedule(amount, months, maturity);
            maturity = rows.get(rows.size() - 1).date;
        }
        BigDecimal fee = amount.multiply(PROCESSING_FEE_RATE).setScale(2, RoundingMode.HALF_UP);
        BigDecimal interest = emi ? interestOf(rows) : amount.multiply(INTEREST_RATE).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP);
        Eligibility e;
        synchronized (this) {
            e = new Eligibility(String.valueOf(++seq), amount, fee, interest, maturity, rows);
        }
        b.eligibility = e;
        Bank.Account acc = r.customer().primaryAccount();
        JsonObject years = new JsonObject();
        for (Instalment i : rows) {
            String year = String.valueOf(i.date.getYear());
            if (!years.has(year)) years.add(year, new com.google.gson.JsonArray());
            years.getAsJsonArray(year).add(J.obj("installmentNumber", String.valueOf(i.number), "emiDate", i.date.format(SHOWN),
                    "beginningBalance", i.opening.toPlainString(), "emiAmount", i.emi.toPlainString(),
                    "principalAmount", i.principal.toPlainString(), "interestAmount", i.interest.toPlainString(),
                    "endingBalance", i.closing.toPlainString()));
        }
        return J.ok("You are eligible for the loan.",
                "isEMI", emi ? "Y" : "N",
                "emiLoanSchedules", years,
                "monthlyEMI", emi ? rows.get(0).emi.toPlainString() : "",
                "totalInterestAmount", interest.toPlainString(),
                "loanAmountForEMI", amount.toPlainString(),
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
                "currencyCode", "NPR",
                "loanTermsTemplate", "<p>${bankName} lends you NPR " + e.amount.toPlainString() + ". You repay ${totalPayableOnMaturity}"
                        + " by ${maturityDate}; after it, ${lateFees}.</p>");
    }

    /** The v1 eligibility check: the same check, its terms at the top level as LoanEligibilityInfoApi reads them. */
    private JsonObject eligibilityV1(Bank bank, Request r) {
        JsonObject o = eligibility(bank, r);
        JsonObject terms = o.getAsJsonObject("thirdPartyLoanDetails");
        if (o.get("success").getAsBoolean()) {
            for (Map.Entry<String, com.google.gson.JsonElement> e : terms.entrySet()) {
                if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    /** The months of an EMI loan asked for, or 0 when it is not one of EMI_TENURES. */
    private static int tenure(String months) {
        for (int t : EMI_TENURES) if (String.valueOf(t).equals(months)) return t;
        return 0;
    }

    /** The ways to repay an amount: one month, and in 3 or 6 monthly instalments from EMI_MINIMUM_AMOUNT. */
    private static JsonObject tenures(Request r) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("loanAmount").replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return J.fail("1", "Please enter the loan amount.");
        }
        if (amount.compareTo(MINIMUM_AMOUNT) < 0 || amount.compareTo(LOAN_LIMIT) > 0)
            return J.fail("1", "The loan amount must be from NPR " + MINIMUM_AMOUNT.toPlainString() + " to NPR "
                    + LOAN_LIMIT.toPlainString() + ".");
        BigDecimal interest = amount.multiply(INTEREST_RATE).multiply(BigDecimal.valueOf(CREDIT_PERIOD_DAYS))
                .divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP);
        String rate = INTEREST_RATE.movePointRight(2).stripTrailingZeros().toPlainString();
        java.util.List<String> tenures = new java.util.ArrayList<>(java.util.List.of("1"));
        java.util.List<JsonObject> options = new java.util.ArrayList<>(java.util.List.of(J.obj(
                "loanAmount", amount.toPlainString(), "loanTenure", "1", "interestRate", rate,
                "totalPayableAmountOnMaturity", amount.add(interest).toPlainString(),
                "monthlyEMI", amount.add(interest).toPlainString())));
        if (amount.compareTo(EMI_MINIMUM_AMOUNT) >= 0) for (int months : EMI_TENURES) {
            java.util.List<Instalment> rows = schedule(amount, months, LocalDate.now());
            tenures.add(String.valueOf(months));
            options.add(J.obj("loanAmount", amount.toPlainString(), "loanTenure", String.valueOf(months), "interestRate", rate,
                    "totalPayableAmountOnMaturity", amount.add(interestOf(rows)).toPlainString(),
                    "monthlyEMI", rows.get(0).emi.toPlainString()));
        }
        return J.ok("Loan tenures obtained.", "loanTenures", J.arr(tenures), "loanTenureResponse", J.arr(options));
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
        // a QR payment's loan (QR_LOAN_APPLY) pays the merchant the whole amount; the account pays the fee
        String merchant = r.path.endsWith("qr/payment") ? r.str("fonepayMerchantName", "convergentMerchantCode") : null;
        if (merchant != null) bank.post(acc, bank.nowLocal().withNano(0), "DR", e.fee,
                "Fone loan " + number + " fee", "QR payment of NPR " + e.amount.toPlainString() + " to " + merchant);
        else bank.post(acc, bank.nowLocal().withNano(0), "CR", e.amount.subtract(e.fee),
                "Fone loan " + number + " disbursed", "Loan NPR " + e.amount.toPlainString() + " less fee NPR " + e.fee.toPlainString());
        b.loan = new Loan(number, e, acc.number, bank.today());
        b.loan.merchant = merchant;
        b.eligibility = null;
        b.stage = "ACTIVE_LOAN";
        JsonObject details = J.obj("loanId", number, "loanAmount", e.amount.toPlainString(), "accountNumber", acc.number,
                "isEMI", e.schedule.isEmpty() ? "N" : "Y", "thirdPartyLoanDetails", terms(e));
        return J.ok(merchant != null ? "NPR " + e.amount.toPlainString() + " has been paid to " + merchant + " with your loan " + number + "."
                : "Your loan of NPR " + e.amount.toPlainString() + " has been disbursed.", "loanDetails", details);
    }

    /** Whether the customer may pay a QR's amount with a loan (QR_LOAN_ELIGIBILITY): registered, with no loan running. */
    private JsonObject qrEligibility(Request r) {
        Borrower b = borrower(r.customer());
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("loanAmount").replace(",", ""));
        } catch (NumberFormatException e) {
            return J.fail("1", "Please enter the loan amount.");
        }
        if (amount.compareTo(MINIMUM_AMOUNT) < 0 || amount.compareTo(LOAN_LIMIT) > 0)
            return J.fail("1", "A loan pays from NPR " + MINIMUM_AMOUNT.toPlainString() + " to NPR " + LOAN_LIMIT.toPlainString() + ".");
        String title = b.stage.equals("UNREGISTERED") ? "Register for fone credit"
                : b.stage.equals("NO_LOAN") ? "You can pay with a loan" : "You have a loan running";
        return J.ok(b.stage.equals("NO_LOAN") ? "Customer eligibility checked." : title + ": a new loan is not possible now.",
                "title", title, "imagePath", "", "emailVerified", true, "customerStage", b.stage,
                "email", b.email, "eligibleLoanAmount", LOAN_LIMIT.toPlainString(),
                "accountNumber", r.customer().primaryAccount().number);
    }

    private Loan pastLoan(Bank.Customer c, String number) {
        for (Loan l : borrower(c).past) if (l.number.equals(number)) return l;
        return null;
    }

    /** An active or closed loan's details (LoanDetailsApiV2, PastLoanDetailsApiV2): its card, chart and terms. */
    private JsonObject loanDetails(Bank bank, Bank.Customer c, Loan loan) {
        if (loan == null) return J.fail("1", "No loan was found.");
        boolean closed = loan.paid != null;
        BigDecimal interest = closed ? loan.paid.subtract(loan.terms.amount) : BigDecimal.ZERO;
        BigDecimal remaining = closed ? BigDecimal.ZERO : loan.terms.payable();
        String payable = "NPR " + loan.terms.payable().toPlainString();
        return J.ok("Loan details obtained.",
                "virtualCard", J.obj("bankName", Bank.BANK_NAME, "loanNumber", loan.number, "customerName", c.name,
                        "validFrom", loan.disbursedOn.format(SHOWN), "validThru", loan.terms.maturity.format(SHOWN)),
                "chart", J.obj("paidPrincipal", closed ? loan.terms.amount.toPlainString() : "0",
                        "paidInterest", interest.toPlainString(), "remainingAmount", remaining.toPlainString(),
                        "paidLoanAmount", closed ? loan.terms.amount.toPlainString() : "0.00"),
                "accountNumber", loan.account, "accountName", c.name,
                "totalPayableAmount", payable, "totalOutstanding", "NPR " + remaining.toPlainString(),
                "totalPaidAmount", "NPR " + (closed ? loan.paid.toPlainString() : "0.00"),
                "loanApplyDate", loan.disbursedOn.format(SHOWN), "loanAmount", "NPR " + loan.terms.amount.toPlainString(),
                "loanAdministrationFee", "NPR " + loan.terms.fee.toPlainString(),
                "interestRate", INTEREST_RATE.movePointRight(2).stripTrailingZeros().toPlainString() + "% per annum",
                "lateFee", "NPR 0.00", "isEmi", loan.terms.schedule.isEmpty() ? "N" : "Y", "currencyCode", "NPR",
                "isQRTransaction", loan.merchant == null ? "N" : "Y", "paymentTo", loan.merchant,
                "emiAmount", loan.terms.schedule.isEmpty() ? null : "NPR " + loan.terms.schedule.get(0).emi.toPlainString(),
                "currentEmiPeriod", loan.terms.schedule.isEmpty() ? null : "1 of " + loan.terms.schedule.size(),
                "schedules", J.obj("remaining", J.arr(remaining(loan)), "settled", J.arr()),
                "status", closed ? "SETTLED" : ChronoUnit.DAYS.between(bank.today(), loan.terms.maturity) < 0 ? "OVERDUE" : "ACTIVE",
                "isPrePayEligible", closed ? "N" : "Y", "isPrePaid", closed ? "Y" : "N",
                "prepaymentCharge", "NPR 0.00");
    }

    /** An active EMI loan's instalments still to pay (none once it is closed). */
    private static java.util.List<JsonObject> remaining(Loan loan) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        if (loan.paid == null) for (Instalment i : loan.terms.schedule)
            rows.add(J.obj("emiPaymentDate", i.date.format(SHOWN), "payableAmount", "NPR " + i.emi.toPlainString(),
                    "principalAmount", "NPR " + i.principal.toPlainString(), "interestAmount", "NPR " + i.interest.toPlainString(),
                    "balanceAmount", "NPR " + i.closing.toPlainString(), "status", "UPCOMING"));
        return rows;
    }

    /** What settling the active loan today costs: the amount and the interest to today (no prepayment charge). */
    private JsonObject prepayInquiry(Bank bank, Request r) {
        Borrower b = borrower(r.customer());
        Loan loan = b.loan;
        if (loan == null || !loan.number.equals(r.str("loanNumber"))) return J.fail("1", "You have no active loan to settle.");
        BigDecimal interest = loan.interestTo(bank.today());
        BigDecimal total = loan.terms.amount.add(interest);
        loan.paymentNumber = "PT" + loan.number;
        return J.ok("Settlement details obtained.",
                "accountNumber", loan.account, "loanNumber", loan.number, "paymentToken", loan.paymentNumber,
                "principalAmount", loan.terms.amount.toPlainString(), "interestAmount", interest.toPlainString(),
                "lateFee", "0.00", "penaltyInterest", "0.00", "overdueInterest", "0.00", "prePayCharge", "0.00",
                "totalAmount", total.toPlainString(), "currencyCode", "NPR",
                "currentLoanDetails", J.obj("loanApplyDate", loan.disbursedOn.format(SHOWN),
                        "loanAmount", loan.terms.amount, "loanAdministrationFee", loan.terms.fee,
                        "remainingAmount", loan.terms.payable(), "paidAmount", 0),
                "nextEligibility", J.obj("eligibilityStatus", "ELIGIBLE"));
    }

    /** The prepayment answers carry their status as an object (PrepayStatusV2), not as the envelope's text. */
    private static JsonObject statusObject(JsonObject o) {
        o.add("status", J.obj("name", o.get("status").getAsString(), "description", o.get("message").getAsString()));
        return o;
    }

    /** The settlement: the MPIN checked, the account debited with the inquiry's total, the loan closed. */
    private JsonObject prepay(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Borrower b = borrower(c);
        Loan loan = b.loan;
        if (loan == null || loan.paymentNumber == null || !loan.paymentNumber.equals(r.str("paymentToken")))
            return J.fail("1", "Please check the settlement amount first.", "statusCode", "FAILED");
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword")))
            return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        BigDecimal total = loan.terms.amount.add(loan.interestTo(bank.today()));
        Bank.Account acc = bank.account(loan.account);
        if (acc.balance.compareTo(total) < 0)
            return J.fail("1", "Your account's balance is short of NPR " + total.toPlainString() + ".",
                    "statusCode", "FAILED", "title", "Insufficient balance", "loanNumber", loan.number);
        bank.post(acc, bank.nowLocal().withNano(0), "DR", total, "Fone loan " + loan.number + " settled", "Settlement " + loan.paymentNumber);
        loan.paid = total;
        loan.settledOn = bank.today();
        b.past.add(loan);
        b.loan = null;
        b.stage = "NO_LOAN";
        return J.ok("Your loan " + loan.number + " is settled: NPR " + total.toPlainString() + " was paid from your account.",
                "statusCode", "SUCCESS", "title", "Loan settled", "loanNumber", loan.number);
    }

    /** The loans closed, latest first; the type "all" or ONE_MONTH_LOAN (every loan here is one). */
    private JsonObject pastLoans(Bank bank, Request r) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        java.util.List<Loan> past = borrower(r.customer()).past;
        for (int i = past.size() - 1; i >= 0; i--) {
            Loan l = past.get(i);
            rows.add(J.obj("loanNumber", l.number, "loanApplyDate", l.disbursedOn.format(SHOWN),
                    "loanAmount", "NPR " + l.terms.amount.toPlainString(), "loanType", "One month loan", "installments", "Settled"));
        }
        if (rows.isEmpty()) return J.fail("1", "You have no past loans.");
        return J.ok("Past loans obtained.", "loanHistoryList", J.arr(rows));
    }

    /** A closed loan's payment (the settlement), as the payment records list it. */
    private JsonObject paymentRecords(Request r, Loan loan) {
        if (loan == null) return J.fail("1", "No payments were found.");
        BigDecimal interest = loan.paid.subtract(loan.terms.amount);
        JsonObject paid = J.obj("principal", loan.terms.amount.toPlainString(), "interest", interest.toPlainString(),
                "penaltyInterest", "0.00", "lateFee", "0.00");
        return J.ok("Payment records obtained.", "loanNumber", loan.number, "isPrePaid", "Y",
                "paymentRecordSummary", paid,
                "paymentRecords", J.arr(J.obj("paidAt", loan.settledOn.format(SHOWN), "loanSettlementSyncNumber", loan.paymentNumber,
                        "netPaidAmount", "NPR " + loan.paid.toPlainString(), "outstanding", "NPR 0.00", "paid", paid)));
    }

    /** A loan as the v1 history lists it (LoanSettlementDetails), or its settlement as the loan's details list it. */
    private static JsonObject historyRow(Loan l) {
        boolean closed = l.paid != null;
        return J.obj("loanId", l.number, "paidDate", closed ? l.settledOn.format(SHOWN) : "",
                "paidAmount", closed ? l.paid.toPlainString() : "0.00", "payableAmount", l.terms.payable().toPlainString(),
                "remainingAmount", closed ? "0.00" : l.terms.payable().toPlainString(), "lateFee", "0.00",
                "principalAmount", l.terms.amount.toPlainString(),
                "interestAmount", (closed ? l.paid.subtract(l.terms.amount) : l.terms.interest).toPlainString(),
                "currencyCode", "NPR");
    }

    /** The v1 history (PARTIAL_SETTLEMENT_LOAN_HISTORY): the active loan and the loans closed, latest first. */
    private JsonObject loanHistoryV1(Request r) {
        Borrower b = borrower(r.customer());
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        if (b.loan != null) rows.add(historyRow(b.loan));
        for (int i = b.past.size() - 1; i >= 0; i--) rows.add(historyRow(b.past.get(i)));
        return J.ok(rows.isEmpty() ? "You have no loans yet." : "Loan history obtained.", "allLoansDetail", J.arr(rows));
    }

    /** One loan of the v1 history (LOAN_DETAILS by loanId) with its settlements. */
    private JsonObject loanDetailV1(Request r) {
        Borrower b = borrower(r.customer());
        Loan loan = b.loan != null && b.loan.number.equals(r.str("loanId")) ? b.loan : pastLoan(r.customer(), r.str("loanId"));
        if (loan == null) return J.fail("1", "No loan was found.");
        boolean closed = loan.paid != null;
        return J.ok("Loan details obtained.", "loanId", loan.number, "loanStatusText", closed ? "SETTLED" : "ACTIVE",
                "loanAmount", loan.terms.amount.toPlainString(), "payableAmount", loan.terms.payable().toPlainString(),
                "paidAmount", closed ? loan.paid.toPlainString() : "0.00",
                "remainingPayableAmount", closed ? "0.00" : loan.terms.payable().toPlainString(),
                "maturityDate", loan.terms.maturity.format(SHOWN), "loanProcessedDate", loan.disbursedOn.format(SHOWN),
                "accountNumber", loan.account, "accountName", r.customer().name, "currencyCode", "NPR",
                "totalLateFeeAmount", "0", "settlements", closed ? J.arr(historyRow(loan)) : J.arr());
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
