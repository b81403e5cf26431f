/*
 * Stand-in of the bank's server: ASBA (share application through the bank's account).
 * The app reads its base from the remote config key CASBA_URL (served as the banksmart base) and calls
 * v2/meroshare/...: the customer's ASBA status (CUSTOMER_STATUS: registered customers get stage APPLY_SHARE with
 * their demat and CRN-linked accounts, others REGISTER), the open issues (APPLICABLE_SHARE_LIST, grouped by share
 * type; those applied for among them), one issue's details (APPLICABLE_SHARE_DETAILS: canApply, or canEdit /
 * canReapply as the customer's application stands), the accounts an application may use
 * (ASBA_APPLICABLE_ACCOUNTS), then a booking (BOOK_SHARE_APPLY: kitta within the issue's limits and divisible,
 * balance for kitta x price) and the application itself (SHARE_APPLY with the MPIN as "txnPassword": the amount is
 * debited from the account as an ASBA block, shows in statements, and the application shows in
 * APPLIED_SHARE_LIST / APPLIED_DETAIL_REPORT with status "Applied"). A registered customer without a CRN is at stage
 * REQUEST_CRN and asks for one (CUSTOMER_CRN_REGISTRATION, the demat number checked): CRN_PENDING until the next day,
 * when the CRN is issued. More accounts are linked with BOOK_LINKED_ACCOUNT_REGISTRATION / LINKED_ACCOUNT_REGISTRATION
 * (an account of the customer not linked yet; it gets a CRN). An application still "Applied" may be edited, a
 * "Rejected" one re-applied (BOOK_SHARE_EDIT_AND_RE_APPLY, then SHARE_EDITED_APPLY / SHARE_RE_APPLY with the MPIN:
 * the old block is released and the new amount blocked).
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the ASBA share-application flow, with all state kept per Bank in synchronized weak maps:
 * registrations by username, bookings by id, the applications list, and one pending registration
 * or link booking per customer, where a newer booking replaces the older one. Applying takes two
 * calls: book or bookChange runs check and stores a Booking stamped with bank.now(), then apply or
 * change looks the booking up, drops it once it is older than TransferRoutes.BOOKING_VALIDITY,
 * verifies the MPIN, runs check again and posts the debit through bank.post. change first credits
 * back the old amount while the application is still "Applied". One static counter, seq, is raised
 * under the APPLICATIONS lock and numbers both booking ids and CRNs. A requested CRN is issued
 * only when status is called on a later day than the request.
 */
final class AsbaRoutes implements Routes {

    /** An open issue of shares: kitta limits and price per kitta (NPR). */
    static final class Issue {
        final int companyId;
        final String companyName;
        final String companyCode;
        final String shareType;
        final String shareGroup;
        final String subGroup;
        final int minKitta;
        final int maxKitta;
        final int divisibleBy;
        final long totalShares;
        final BigDecimal pricePerKitta;
        final int openDaysAgo;
        final int closeInDays;

        Issue(int companyId, String companyName, String companyCode, String shareType, String shareGroup,
              String subGroup, int minKitta, int maxKitta, int divisibleBy, long totalShares, String pricePerKitta,
              int openDaysAgo, int closeInDays) {
            this.companyId = companyId;
            this.companyName = companyName;
            this.companyCode = companyCode;
            this.shareType = shareType;
            this.shareGroup = shareGroup;
            this.subGroup = subGroup;
            this.minKitta = minKitta;
            this.maxKitta = maxKitta;
            this.divisibleBy = divisibleBy;
            this.totalShares = totalShares;
            this.pricePerKitta = new BigDecimal(pricePerKitta);
            this.openDaysAgo = openDaysAgo;
            this.closeInDays = closeInDays;
        }
    }

    /** An application made by a customer for an issue. */
    static final class Application {
        final String formId;
        final String customer;
        final Issue issue;
        String account;
        String crn;
        int kitta;
        BigDecimal amount;
        final String appliedOn;
        String status = "Applied";

        Application(String formId, String customer, Issue issue, String account, String crn, int kitta,
                    BigDecimal amount, String appliedOn) {
            this.formId = formId;
            this.customer = customer;
            this.issue = issue;
            this.account = account;
            this.crn = crn;
            this.kitta = kitta;
            this.amount = amount;
            this.appliedOn = appliedOn;
        }
    }

    private static final class Booking {
        final Bank.Customer customer;
        final Issue issue;
        final String account;
        final int kitta;
        final Instant at;
        /** The application edited or re-applied, null for a new one. */
        Application of;

        Booking(Bank.Customer customer, Issue issue, String account, int kitta, Instant at) {
            this.customer = customer;
            this.issue = issue;
            this.account = account;
            this.kitta = kitta;
            this.at = at;
        }
    }

    /** ASBA registration of a customer: demat number and the CRN of each linked account. */
    static final class Registration {
        final String demat;
        final Map<String, String> crnByAccount = new LinkedHashMap<>();
        /** Accounts whose CRN was asked for (CUSTOMER_CRN_REGISTRATION), with the day; issued the next day. */
        final Map<String, LocalDate> crnRequested = new LinkedHashMap<>();

        Registration(String demat) {
            this.demat = demat;
        }
    }

    static final Map<Integer, Issue> ISSUES = new LinkedHashMap<>();

    static {
        add(new Issue(501, "Himal Hydropower Limited", "HHL", "IPO", "Ordinary", "Hydropower", 10, 1000, 10,
                2_500_000, "100", 2, 5));
        add(new Issue(502, "Sagarmatha Bank Limited", "SBL", "right share", "Ordinary", "Commercial Banks", 10, 500, 1,
                1_200_000, "100", 1, 10));
        add(new Issue(503, "Nepal Life Insurance Limited", "NLI", "IPO", "Ordinary", "Life Insurance", 10, 200, 10,
                800_000, "100", 3, 4));
    }

    private static void add(Issue i) {
        ISSUES.put(i.companyId, i);
    }

    private static final Map<Bank, Map<String, Registration>> REGISTRATIONS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, Booking>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, List<Application>> APPLICATIONS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    private static Map<String, Booking> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    /** The customers registered for ASBA, by username; Sita is registered with her savings account. */
    static Map<String, Registration> registrations(Bank bank) {
        return REGISTRATIONS.computeIfAbsent(bank, b -> {
            Map<String, Registration> m = new ConcurrentHashMap<>();
            Registration sita = new Registration("1301060000123456");
            sita.crnByAccount.put("0010100012345001", "CRN1200345");
            m.put("9841000001", sita);
            return m;
        });
    }

    /**
     * The applications made on this bank, oldest first (for tests). Sita applied for 10 kitta of Sagarmatha Bank (still
     * "Applied") and for 20 of Nepal Life Insurance ("Rejected": its block released).
     */
    static List<Application> applications(Bank bank) {
        return APPLICATIONS.computeIfAbsent(bank, b -> {
            List<Application> l = Collections.synchronizedList(new ArrayList<>());
            String day = b.today().minusDays(1).format(DAY);
            l.add(new Application("F200001", "9841000001", ISSUES.get(502), "0010100012345001", "CRN1200345", 10,
                    new BigDecimal("1000.00"), day));
            Application rejected = new Application("F200002", "9841000001", ISSUES.get(503), "0010100012345001",
                    "CRN1200345", 20, new BigDecimal("2000.00"), day);
            rejected.status = "Rejected";
            l.add(rejected);
            return l;
        });
    }

    @Override
    public void register(BankServer server, Bank bank) {
        // The dashboard's way in: an Investment menu with ASBA (the app opens ASBA_STATUS, AsbaModuleConfig's code).
        synchronized (bank) {
            if (bank.dashboardMenus.stream().noneMatch(m -> m.code.equals("INVESTMENT"))) {
                bank.dashboardMenus.add(new Bank.Menu("INVESTMENT", "Investment", "Shares and ASBA", Bank.HOME_SERVICES, "mainmenu", "sidemenu")
                        .add(new Bank.Menu("ASBA_STATUS", "ASBA", "Apply for shares (IPO, right share)", Bank.HOME_SERVICES)));
            }
            // Binita is registered for ASBA (her demat account) and has no CRN yet: stage REQUEST_CRN.
            if (bank.customer("9841000041") == null) {
                Bank.Customer binita = bank.addCustomer("9841000041", "Binita@123", "4646", "9841000041", "Binita Lama",
                        "binita.lama@mail.example");
                bank.openAccount(binita, "0010100012357001", Bank.AccountKind.SAVINGS, "Normal Saving Account", "SA001",
                        "NPR", "30000.00", "6.50");
                registrations(bank).put(binita.username, new Registration("1301060000777777"));
            }
        }
        server.protectedRoute("CUSTOMER_STATUS", Base.BANKSMART, "v2/meroshare/status", r -> status(bank, r));
        server.protectedRoute("BOOK_ASBA_REGISTRATION", Base.BANKSMART, "v2/meroshare/book/registration", r -> bookRegistration(bank, r));
        server.protectedRoute("REGISTER", Base.BANKSMART, "v2/meroshare/register", r -> registration(bank, r));
        server.protectedRoute("APPLICABLE_SHARE_LIST", Base.BANKSMART, "v2/meroshare/applicable/list", r -> list(bank, r, false));
        server.protectedRoute("APPLIED_SHARE_LIST", Base.BANKSMART, "v2/meroshare/view/report", r -> list(bank, r, true));
        server.protectedRoute("APPLICABLE_SHARE_DETAILS", Base.BANKSMART, "v2/meroshare/current-issue", r -> details(bank, r));
        server.protectedRoute("APPLIED_DETAIL_REPORT", Base.BANKSMART, "v2/meroshare/view/report/detail", r -> details(bank, r));
        server.protectedRoute("ASBA_APPLICABLE_ACCOUNTS", Base.BANKSMART, "v2/meroshare/share/applicable/accounts", r -> accounts(bank, r));
        server.protectedRoute("BOOK_SHARE_APPLY", Base.BANKSMART, "v2/meroshare/book/apply", r -> book(bank, r));
        server.protectedRoute("SHARE_APPLY", Base.BANKSMART, "v2/meroshare/apply", r -> apply(bank, r));
        server.protectedRoute("CUSTOMER_CRN_REGISTRATION", Base.BANKSMART, "v2/meroshare/request/crn", r -> requestCrn(bank, r));
        server.protectedRoute("BOOK_LINKED_ACCOUNT_REGISTRATION", Base.BANKSMART, "v2/meroshare/book/crn/registration", r -> bookLink(bank, r));
        server.protectedRoute("LINKED_ACCOUNT_REGISTRATION", Base.BANKSMART, "v2/meroshare/crn/registration", r -> link(bank, r));
        server.protectedRoute("BOOK_SHARE_EDIT_AND_RE_APPLY", Base.BANKSMART, "v2/meroshare/book/edit/reapply", r -> bookChange(bank, r));
        server.protectedRoute("SHARE_EDITED_APPLY", Base.BANKSMART, "v2/meroshare/edit", r -> change(bank, r, "Applied"));
        server.protectedRoute("SHARE_RE_APPLY", Base.BANKSMART, "v2/meroshare/reapply", r -> change(bank, r, "Rejected"));
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private static JsonArray accountsOf(Bank.Customer c, Registration reg) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> e : reg.crnByAccount.entrySet()) {
            Bank.Account a = c.account(e.getKey());
            if (a == null) continue;
            out.add(J.obj("accountNumber", a.number, "accountName", c.name, "accountType", a.typeName,
                    "branchCode", a.branchCode, "branchName", a.branchName, "crn", e.getValue()));
        }
        return out;
    }

    /** A registration booked and not yet confirmed: the customer's demat account, by booking id. */
    private static final Map<Bank.Customer, String[]> REGISTRATION_BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The registration's booking (BOOK_ASBA_REGISTRATION): a 16-digit demat account number starting with 130. */
    private static JsonObject bookRegistration(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String demat = r.str("dematNumber");
        if (registrations(bank).containsKey(c.username)) return J.fail("1", "You are registered for ASBA already.");
        if (!demat.matches("130\\d{13}")) return J.fail("1", "Please enter your 16-digit demat account number (130…).");
        Bank.Account a = c.primaryAccount();
        String booking = "AR" + Long.toString(System.nanoTime() % 1_000_000_000L);
        REGISTRATION_BOOKINGS.put(c, new String[] {booking, demat});
        return J.ok("Please confirm your ASBA registration.", "stage", "REGISTER", "bookingId", booking, "dematNumber", demat,
                "accountNumber", a == null ? "" : a.number, "accountName", c.name,
                "accountType", a == null ? "" : a.typeName, "branch", a == null ? "" : a.branchName);
    }

    /** The registration (REGISTER, the booking confirmed): the customer may apply for shares from now on. */
    private static JsonObject registration(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String[] booked = REGISTRATION_BOOKINGS.get(c);
        if (booked == null || !booked[0].equals(r.str("bookingId"))) return J.fail("1", "Please book your registration first.");
        REGISTRATION_BOOKINGS.remove(c);
        registrations(bank).put(c.username, new Registration(booked[1]));
        return J.ok("You are registered for ASBA with demat account " + booked[1] + ".", "stage", "APPLY_SHARE",
                "dematNumber", booked[1]);
    }

    private static JsonObject status(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Registration reg = registrations(bank).get(c.username);
        if (reg == null) {
            Bank.Account a = c.primaryAccount();
            return J.ok("Please register for ASBA to apply for shares.", "stage", "REGISTER",
                    "accountNumber", a == null ? "" : a.number, "accountName", c.name,
                    "accountType", a == null ? "" : a.typeName, "branch", a == null ? "" : a.branchName,
                    "customer", J.obj("demat", "", "accounts", new JsonArray()));
        }
        synchronized (reg) {
            reg.crnRequested.entrySet().removeIf(e -> {
                if (!e.getValue().isBefore(bank.today())) return false;
                reg.crnByAccount.put(e.getKey(), newCrn());
                return true;
            });
        }
        if (reg.crnByAccount.isEmpty()) {
            Bank.Account a = c.primaryAccount();
            if (!reg.crnRequested.isEmpty()) {
                return J.ok("Your CRN request for account " + reg.crnRequested.keySet().iterator().next()
                        + " is being processed. The CRN is issued on the next working day.", "stage", "CRN_PENDING");
            }
            return J.ok("Please request a CRN for your account to apply for shares.", "stage", "REQUEST_CRN",
                    "dematNumber", reg.demat, "accountNumber", a == null ? "" : a.number, "accountName", c.name,
                    "accountType", a == null ? "" : a.typeName, "branch", a == null ? "" : a.branchName,
                    "customer", J.obj("demat", reg.demat, "accounts", new JsonArray()));
        }
        return J.ok("ASBA status obtained successfully.", "stage", "APPLY_SHARE",
                "customer", J.obj("demat", reg.demat, "accounts", accountsOf(c, reg)));
    }

    private static String newCrn() {
        synchronized (APPLICATIONS) {
            return "CRN" + (1300000 + ++seq);
        }
    }

    /** The CRN request (CUSTOMER_CRN_REGISTRATION) of a registered customer for the primary account. */
    private static JsonObject requestCrn(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Registration reg = registrations(bank).get(c.username);
        if (reg == null) return J.fail("1", "You are not registered for ASBA.");
        if (!reg.demat.equals(r.str("dematNumber"))) return J.fail("1", "The demat account number does not match your registration.");
        Bank.Account a = c.primaryAccount();
        synchronized (reg) {
            if (!reg.crnByAccount.isEmpty() || !reg.crnRequested.isEmpty()) return J.fail("1", "You have requested a CRN already.");
            reg.crnRequested.put(a.number, bank.today());
        }
        return J.ok("Your request for a CRN for account " + a.number + " has been sent. The CRN is issued on the next working day.",
                "stage", "CRN_PENDING", "dematNumber", reg.demat, "accountNumber", a.number, "accountName", c.name);
    }

    /** A linked account booked and not yet confirmed: {booking id, account}. */
    private static final Map<Bank.Customer, String[]> LINK_BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());

    /** BOOK_LINKED_ACCOUNT_REGISTRATION: an account of the customer, not linked yet, for the registered demat. */
    private static JsonObject bookLink(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Registration reg = registrations(bank).get(c.username);
        if (reg == null) return J.fail("1", "You are not registered for ASBA.");
        if (!reg.demat.equals(r.str("dematNumber"))) return J.fail("1", "The demat account number does not match your registration.");
        Bank.Account a = c.account(r.str("accountNumber"));
        if (a == null) return J.fail("1", "Please choose one of your accounts.");
        if (reg.crnByAccount.containsKey(a.number)) return J.fail("1", "The account " + a.number + " is linked already.");
        String booking = "AL" + (System.nanoTime() % 1_000_000_000L);
        LINK_BOOKINGS.put(c, new String[] {booking, a.number});
        return J.ok("Please confirm the account to link.", "bookingId", booking, "accountNumber", a.number,
                "accountName", c.name, "dematNumber", reg.demat);
    }

    /** LINKED_ACCOUNT_REGISTRATION (the booking confirmed): the account is linked with a CRN of its own. */
    private static JsonObject link(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String[] booked = LINK_BOOKINGS.get(c);
        if (booked == null || !booked[0].equals(r.str("bookingId"))) return J.fail("1", "Please book the account first.");
        LINK_BOOKINGS.remove(c);
        Registration reg = registrations(bank).get(c.username);
        String crn = newCrn();
        synchronized (reg) {
            reg.crnByAccount.put(booked[1], crn);
        }
        return J.ok("The account " + booked[1] + " is linked for ASBA with CRN " + crn + ".");
    }

    private static Application applicationOf(Bank bank, Bank.Customer c, Issue i) {
        synchronized (applications(bank)) {
            for (Application a : applications(bank)) {
                if (a.customer.equals(c.username) && a.issue == i) return a;
            }
        }
        return null;
    }

    private static JsonObject share(Issue i, Application a) {
        return J.obj("id", i.companyId, "companyId", i.companyId, "companyName", i.companyName,
                "description", i.shareGroup + " shares, " + i.subGroup,
                "asbaApplicantFormId", a == null ? "" : a.formId, "shareType", i.shareType);
    }

    private static JsonObject list(Bank bank, Request r, boolean applied) {
        Bank.Customer c = r.customer();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (Issue i : ISSUES.values()) {
            Application a = applicationOf(bank, c, i);
            if (applied && a == null) continue;
            JsonObject g = groups.computeIfAbsent(i.shareType, t -> J.obj("shareType", t,
                    "applicableShareDtos", new JsonArray(), "appliedShareDtos", new JsonArray()));
            g.getAsJsonArray(applied ? "appliedShareDtos" : "applicableShareDtos").add(share(i, a));
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return J.ok(groups.isEmpty() ? (applied ? "No applications found." : "No open issues at the moment.")
                : "Share list obtained successfully.", "shareList", out);
    }

    private static Issue issue(Request r) {
        try {
            return ISSUES.get(Integer.parseInt(r.str("companyId", "companyShareId").replaceAll("\\.0$", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject details(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Issue i = issue(r);
        if (i == null) return J.fail("1", "The issue was not found.");
        Application a = applicationOf(bank, c, i);
        Registration reg = registrations(bank).get(c.username);
        LocalDate open = bank.today().minusDays(i.openDaysAgo), close = bank.today().plusDays(i.closeInDays);
        JsonObject o = J.ok("Issue details obtained successfully.",
                "minKitta", String.valueOf(i.minKitta), "maxKitta", String.valueOf(i.maxKitta),
                "totalShares", String.valueOf(i.totalShares), "divisibleBy", String.valueOf(i.divisibleBy),
                "pricePerKitta", i.pricePerKitta.toPlainString(),
                "canApply", a == null, "canEdit", a != null && a.status.equals("Applied"),
                "canReapply", a != null && a.status.equals("Rejected"), "alloted", false,
                "companyName", i.companyName, "companyCode", i.companyCode, "companyId", String.valueOf(i.companyId),
                "subGroup", i.subGroup, "scrip", i.companyCode, "shareType", i.shareType, "shareGroup", i.shareGroup,
                "reservationType", "General public", "openDate", open.format(DAY), "closeDate", close.format(DAY),
                "openDateStr", open.format(DAY), "closeDateStr", "Closes on " + close.format(DAY),
                "demat", reg == null ? "" : reg.demat,
                "applicationFormId", a == null ? "" : a.formId, "applicantFormId", a == null ? "" : a.formId);
        if (a != null) {
            Bank.Account acc = c.account(a.account);
            o.addProperty("statusName", a.status);
            o.addProperty("appliedKitta", String.valueOf(a.kitta));
            o.addProperty("amount", Views.money(a.amount));
            o.addProperty("appliedDateStr", a.appliedOn);
            o.addProperty("appliedDate", a.appliedOn);
            o.addProperty("receivedKitta", "0");
            o.addProperty("accountNumber", a.account);
            o.addProperty("accountName", c.name);
            o.addProperty("accountBranchName", acc == null ? "" : acc.branchName);
            o.addProperty("accountBranchCode", acc == null ? "" : acc.branchCode);
            o.addProperty("accountBankName", Bank.BANK_NAME);
        }
        return o;
    }

    private static JsonObject accounts(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Registration reg = registrations(bank).get(c.username);
        if (reg == null) return J.fail("1", "You are not registered for ASBA.");
        return J.ok("Applicable accounts obtained successfully.", "accounts", accountsOf(c, reg));
    }

    /**
     * The checks booking and applying make; null when the application can be made, else the refusal. [of] is the
     * application edited or re-applied (null for a new one): an edit's own block on the account counts as balance.
     */
    private static JsonObject check(Bank bank, Bank.Customer c, Issue i, String account, String kittaText, Application of) {
        if (i == null) return J.fail("1", "The issue was not found.");
        Registration reg = registrations(bank).get(c.username);
        if (reg == null) return J.fail("1", "You are not registered for ASBA.");
        if (of == null && applicationOf(bank, c, i) != null) return J.fail("1", "You have already applied for " + i.companyName + ".");
        if (!reg.crnByAccount.containsKey(account) || c.account(account) == null) {
            return J.fail("1", "The account " + account + " is not linked for ASBA.");
        }
        int kitta;
        try {
            kitta = Integer.parseInt(kittaText.trim());
        } catch (NumberFormatException e) {
            return J.fail("1", "Please enter a valid number of units.");
        }
        if (kitta < i.minKitta || kitta > i.maxKitta) {
            return J.fail("1", "Units must be between " + i.minKitta + " and " + i.maxKitta + ".");
        }
        if (kitta % i.divisibleBy != 0) return J.fail("1", "Units must be divisible by " + i.divisibleBy + ".");
        Bank.Account a = c.account(account);
        if (!a.txnEnabled()) return J.fail("1", "Transactions are not allowed from this account.");
        BigDecimal blocked = of != null && of.status.equals("Applied") && of.account.equals(account) ? of.amount : BigDecimal.ZERO;
        if (a.balance.add(blocked).compareTo(i.pricePerKitta.multiply(BigDecimal.valueOf(kitta))) < 0) {
            return J.fail("1", "Insufficient balance.");
        }
        return null;
    }

    private static JsonObject book(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Issue i = issue(r);
        String account = r.str("accountNumber"), kittaText = r.str("appliedKitta");
        JsonObject refused = check(bank, c, i, account, kittaText, null);
        if (refused != null) return refused;
        int kitta = Integer.parseInt(kittaText.trim());
        String id;
        synchronized (APPLICATIONS) {
            id = "AB" + (300000 + ++seq);
        }
        bookings(bank).put(id, new Booking(c, i, account, kitta, bank.now()));
        BigDecimal amount = i.pricePerKitta.multiply(BigDecimal.valueOf(kitta));
        return J.ok("Share application booked successfully.",
                "bookingId", id,
                "bookingDate", bank.nowLocal().format(Views.DATE_TIME),
                "expiryTime", String.valueOf(TransferRoutes.BOOKING_VALIDITY.toMinutes() * 60),
                "payableAmount", Views.money(amount),
                "charge", "0.00",
                "chargeInfo", J.obj("type", "Service Charge", "amount", "0.00"));
    }

    private static JsonObject apply(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String bookingId = r.str("bookingId");
        Booking b = bookings(bank).get(bookingId);
        if (b == null || b.customer != c) return J.fail("1", "The booking " + bookingId + " was not found.");
        if (Duration.between(b.at, bank.now()).compareTo(TransferRoutes.BOOKING_VALIDITY) > 0) {
            bookings(bank).remove(bookingId);
            return J.fail("1", "The booking has expired. Please try again.");
        }
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.",
                    "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        JsonObject refused = check(bank, c, b.issue, b.account, String.valueOf(b.kitta), null);
        if (refused != null) return refused;
        bookings(bank).remove(bookingId);
        BigDecimal amount = b.issue.pricePerKitta.multiply(BigDecimal.valueOf(b.kitta)).setScale(2);
        Application a;
        synchronized (bank) {
            Bank.Account acc = c.account(b.account);
            bank.post(acc, bank.nowLocal().withNano(0), "DR", amount, "ASBA " + b.issue.companyCode + " " + b.kitta + " kitta",
                    "ASBA block");
            a = new Application("F" + bookingId.substring(2), c.username, b.issue, b.account,
                    registrations(bank).get(c.username).crnByAccount.get(b.account), b.kitta, amount,
                    bank.today().format(DAY));
        }
        applications(bank).add(a);
        return J.ok("You have applied for " + b.kitta + " kitta of " + b.issue.companyName + " (NPR "
                + Views.money(amount) + ") successfully.", "asbaApplicantFormId", a.formId);
    }

    private static Application applicationById(Bank bank, Bank.Customer c, String formId) {
        synchronized (applications(bank)) {
            for (Application a : applications(bank)) {
                if (a.customer.equals(c.username) && a.formId.equals(formId)) return a;
            }
        }
        return null;
    }

    /** BOOK_SHARE_EDIT_AND_RE_APPLY: new kitta (and account) for an application "Applied" (edit) or "Rejected" (re-apply). */
    private static JsonObject bookChange(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        Application of = applicationById(bank, c, r.str("asbaApplicantFormId"));
        if (of == null) return J.fail("1", "The application cannot be changed.");
        String account = r.str("accountNumber"), kittaText = r.str("appliedKitta");
        JsonObject refused = check(bank, c, of.issue, account, kittaText, of);
        if (refused != null) return refused;
        int kitta = Integer.parseInt(kittaText.trim());
        String id;
        synchronized (APPLICATIONS) {
            id = "AB" + (300000 + ++seq);
        }
        Booking b = new Booking(c, of.issue, account, kitta, bank.now());
        b.of = of;
        bookings(bank).put(id, b);
        return J.ok("Share application booked successfully.", "bookingId", id,
                "bookingDate", bank.nowLocal().format(Views.DATE_TIME),
                "payableAmount", Views.money(of.issue.pricePerKitta.multiply(BigDecimal.valueOf(kitta))), "charge", "0.00");
    }

    /** SHARE_EDITED_APPLY / SHARE_RE_APPLY (the MPIN): an edit releases the old block; the new amount is blocked. */
    private static JsonObject change(Bank bank, Request r, String status) {
        Bank.Customer c = r.customer();
        Booking b = bookings(bank).get(r.str("bookingId"));
        if (b == null || b.customer != c || b.of == null || !b.of.status.equals(status)) {
            return J.fail("1", "The booking " + r.str("bookingId") + " was not found.");
        }
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        Application a = b.of;
        JsonObject refused = check(bank, c, b.issue, b.account, String.valueOf(b.kitta), a);
        if (refused != null) return refused;
        bookings(bank).remove(r.str("bookingId"));
        BigDecimal amount = b.issue.pricePerKitta.multiply(BigDecimal.valueOf(b.kitta)).setScale(2);
        String what = "ASBA " + b.issue.companyCode + " " + b.kitta + " kitta";
        synchronized (bank) {
            if (a.status.equals("Applied")) {
                bank.post(c.account(a.account), bank.nowLocal().withNano(0), "CR", a.amount,
                        "ASBA " + b.issue.companyCode + " " + a.kitta + " kitta released", "ASBA release");
            }
            bank.post(c.account(b.account), bank.nowLocal().withNano(0), "DR", amount, what, "ASBA block");
            a.account = b.account;
            a.crn = registrations(bank).get(c.username).crnByAccount.get(b.account);
            a.kitta = b.kitta;
            a.amount = amount;
            a.status = "Applied";
        }
        return J.ok((status.equals("Applied") ? "Your application is changed to " : "You have re-applied for ") + b.kitta
                + " kitta of " + b.issue.companyName + " (NPR " + Views.money(amount) + ") successfully.",
                "asbaApplicantFormId", a.formId);
    }
}
