/*
 * Stand-in of the bank's server (test source root stubs/server): the in-memory bank that the stand-in's routes
 * share. It holds the customers with their credentials, devices and accounts, the accounts' balances and dated
 * transactions, the login sessions, the OTPs "sent by SMS" (an outbox that tests read), and the content the app
 * shows (menus, banners, products, policies, languages). Every answer of the server is computed from this state.
 */
package bankserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Bank {

    public static final String BANK_CODE = "MFILNPKA";
    public static final String BANK_NAME = "Manjushree Finance";
    public static final int MAX_LOGIN_ATTEMPTS = 3;
    public static final Duration OTP_VALIDITY = Duration.ofMinutes(5);

    public enum AccountKind { SAVINGS, FIXED_DEPOSIT, LOAN }

    /** One customer of the bank, with the credentials the app sends at login. */
    public static final class Customer {
        public final String id;
        public final String username;
        public String password;
        public String mpin;
        public final String mobile;
        public final String name;
        public String email;
        /** False: the home asks to verify the e-mail address (where the bank enforces it); mails sent to verify it. */
        public boolean emailVerified = true;
        public int verificationMails;
        public String gender = "Male";
        public String address = "Kathmandu";
        public String branch = "Head Office";
        /** When on, login needs an OTP sent to the mobile (code 2 until the right one comes). */
        public boolean loginOtp;
        /** A locked customer can't log in (too many wrong passwords, or seeded so). */
        public boolean locked;
        public int failedLogins;
        public boolean policyAccepted = true;
        /** Login password state the login answer carries: PA fine, FL/PE must be changed (first login, expired). */
        public String passwordStatusCode = "PA";
        /** MPIN state: TPA fine, TFL/TPE must be changed. */
        public String txnPasswordStatusCode = "TPA";
        /** False: after login the app asks the customer to set security questions (or images). */
        public boolean hasSecurityQuestion = true;
        /** The customer has a profile picture (FETCH_IMAGE serves it); false: none until one is uploaded. */
        public boolean hasProfileImage = true;
        /** Last day of the mobile banking subscription (null: none ends); after it login answers subscriptionExpiredCode. */
        public LocalDate subscriptionExpiresOn;
        /** What login answers once the subscription has expired: 223 (renewal) or 300 (inactive), until renewed. */
        public int subscriptionExpiredCode = 223;
        /** A customer without a bank account who registered for the wallet (logs in as a wallet user). */
        public boolean wallet;
        /** A card-only customer (NbCardRoutes): no bank account, logs in to his cards (primaryAccount "CARD"). */
        public boolean cardOnly;
        /** Registered devices (decrypted device ids). Empty: the first login registers its device. */
        public final Set<String> devices = new LinkedHashSet<>();
        public final List<Account> accounts = new ArrayList<>();
        /** Feature codes switched off for this customer (customer feature list answers "N"). */
        public final Set<String> disabledFeatures = new LinkedHashSet<>();
        public String lastLoginTime = "";

        Customer(String id, String username, String password, String mpin, String mobile, String name, String email) {
            this.id = id;
            this.username = username;
            this.password = password;
            this.mpin = mpin;
            this.mobile = mobile;
            this.name = name;
            this.email = email;
        }

        public Account primaryAccount() {
            for (Account a : accounts) if (a.primary) return a;
            return accounts.isEmpty() ? null : accounts.get(0);
        }

        public Account account(String number) {
            if (number == null) return null;
            for (Account a : accounts) if (a.number.equals(number.trim())) return a;
            return null;
        }

        public String maskedMobile() {
            return mobile.length() > 4 ? mobile.substring(0, 2) + "XXXXXX" + mobile.substring(mobile.length() - 2) : mobile;
        }
    }

    /** An account with its balance and its transactions (oldest first). */
    public static final class Account {
        public final String number;
        public final AccountKind kind;
        public final String typeName;
        public final String typeCode;
        public final String currency;
        public final String branchCode;
        public final String branchName;
        public final Customer holder;
        public String alias;
        public boolean primary;
        public BigDecimal interestRate;
        /** Balance before the first transaction recorded here. */
        public final BigDecimal openingBalance;
        public BigDecimal balance;
        public final List<Txn> txns = new ArrayList<>();
        // fixed deposit
        public LocalDate openDate;
        public LocalDate maturityDate;
        public int tenureMonths;
        // loan
        public BigDecimal sanctionedAmount;
        public BigDecimal emiAmount;
        public LocalDate nextDueDate;

        Account(Customer holder, String number, AccountKind kind, String typeName, String typeCode, String currency,
                BigDecimal openingBalance, BigDecimal interestRate) {
            this.holder = holder;
            this.number = number;
            this.kind = kind;
            this.typeName = typeName;
            this.typeCode = typeCode;
            this.currency = currency;
            this.openingBalance = openingBalance;
            this.balance = openingBalance;
            this.interestRate = interestRate;
            this.branchCode = "001";
            this.branchName = holder.branch;
            this.alias = typeName;
        }

        public boolean txnEnabled() {
            return kind == AccountKind.SAVINGS;
        }

        /** The balance after every transaction up to and including the given moment. */
        public BigDecimal balanceAt(LocalDateTime moment) {
            BigDecimal b = openingBalance;
            for (Txn t : txns) {
                if (t.at.isAfter(moment)) break;
                b = t.balanceAfter;
            }
            return b;
        }
    }

    /** One posted transaction; amount is positive, DR takes it out, CR puts it in. */
    public static final class Txn {
        public final String id;
        public final LocalDateTime at;
        public final String type;
        public final BigDecimal amount;
        public final String particular;
        public final String remarks;
        public final BigDecimal balanceAfter;

        Txn(String id, LocalDateTime at, String type, BigDecimal amount, String particular, String remarks,
            BigDecimal balanceAfter) {
            this.id = id;
            this.at = at;
            this.type = type;
            this.amount = amount;
            this.particular = particular;
            this.remarks = remarks;
            this.balanceAfter = balanceAfter;
        }

        public boolean debit() {
            return "DR".equals(type);
        }
    }

    /** A login session: the token the app sends on every protected route. */
    public static final class Session {
        public final String token;
        public final Customer customer;
        public final String deviceId;
        public final Instant created;
        public Instant lastSeen;

        Session(String token, Customer customer, String deviceId, Instant now) {
            this.token = token;
            this.customer = customer;
            this.deviceId = deviceId;
            this.created = now;
            this.lastSeen = now;
        }
    }

    /** A text message the bank "sent"; tests read the OTPs from here. */
    public static final class Sms {
        public final String mobile;
        public final String purpose;
        public final String otp;
        public final String text;
        public final Instant at;

        Sms(String mobile, String purpose, String otp, String text, Instant at) {
            this.mobile = mobile;
            this.purpose = purpose;
            this.otp = otp;
            this.text = text;
            this.at = at;
        }
    }

    /** A menu the app shows (public menus before login, dashboard menus after). */
    public static final class Menu {
        public final String code;
        public final String name;
        public final String description;
        public final String group;
        public final List<String> positions;
        public final List<Menu> submenus = new ArrayList<>();
        public boolean visible = true;

        public Menu(String code, String name, String description, String group, String... positions) {
            this.code = code;
            this.name = name;
            this.description = description;
            this.group = group;
            this.positions = List.of(positions);
        }

        public Menu add(Menu sub) {
            submenus.add(sub);
            return this;
        }
    }

    /** A product or a banner shown on the login page and the dashboard. */
    public static final class Offer {
        public final int id;
        public final String type;
        public final String name;
        public final String description;
        public final Set<String> interested = new LinkedHashSet<>();

        public Offer(int id, String type, String name, String description) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.description = description;
        }
    }

    private final ZoneId zone = ZoneId.systemDefault();
    private final SecureRandom random = new SecureRandom();
    private volatile Duration clockOffset = Duration.ZERO;
    private int txnSeq = 1000;
    /** Transactions numbered up to this one were seeded; later ones were made through the app's routes. */
    private int seededUpTo = Integer.MAX_VALUE;

    public final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String[]> pendingOtps = new ConcurrentHashMap<>();
    private final List<Sms> outbox = Collections.synchronizedList(new ArrayList<>());
    /** Called with every message sent (the server run alone prints them). */
    public volatile java.util.function.Consumer<Sms> onSms;

    /** Idle time after which a token stops working (AppData.sessionTimeoutDuration says the same). */
    public Duration sessionTimeout = Duration.ofMinutes(5);
    public long serverVersion = 1;
    public boolean maintenance;
    public String maintenanceMessage = "The system is under scheduled maintenance. Please try again later.";
    /** A notice the app shows before login (appconfig.json's ROADBLOCK_URL, the page smartstatic/roadblock.html); null: none. */
    public String roadBlockNotice;
    /** The app walks a customer through the onboarding steps after login (appconfig.json ENABLE_ON_BOARDING, with the
     *  profile picture and take-a-tour steps on), until the customer has been through them once on the device. */
    public boolean onBoarding;
    /** The bank offers fone loan: initial data says enableFoneLoan, and the dashboard shows the loan card (whose start
     *  also offers fingerprint login, HomeActivity.showWalkthrough). */
    public boolean foneLoan;
    /** My accounts offers fone credit (v2) rather than fone loan (v1): appconfig's ENABLE_FONE_LOAN_V2 (FoneLoanRoutes). */
    public boolean foneCredit;
    /** My accounts lists the customer's loan accounts under "Loans" (appconfig's ENABLE_LOAN_ACCOUNTS; AccountsRoutes' LI). */
    public boolean loanAccounts;
    /** The home offers tap-n-pay (FoneTag) setup: appconfig's ENABLE_FONETAG (FoneTagRoutes). */
    public boolean fonetag;
    /** The scanner takes Khalti wallet QRs ("Khalti_ID"): appconfig's ENABLE_KHALTI_QR (WalletQrRoutes). */
    public boolean khaltiQr;
    /** The Payments tab shows its payment history and saved/scheduled payments buttons: appconfig's
     *  ENABLE_PAYMENT_HISTORY_SAVED_SCHEDULE_BTN_IN_PAYMENTS. */
    public boolean savedScheduleInPayments;
    public int maxStatementDays = 365;
    /** QUESTION: customers answer security questions; IMAGE: they pick security images (initial data tells the app). */
    public String securityQuestionMode = "QUESTION";
    /** The initial data's enforceEmailVerification: the home tells an unverified e-mail address. */
    public boolean enforceEmailVerification;
    /** Customers must set their security questions (or images) after login: declining logs them out (initial data
     *  isSecurityQuestionMandatory). */
    public boolean securityQuestionMandatory;
    /** The app shows its walkthrough pages at first start (appconfig.json ENABLE_WALK_THROUGH). */
    public boolean walkthrough;
    /** The app offers English and Nepali and asks for the language at first start (appconfig.json ENABLE_LOCALIZATION). */
    public boolean localization;

    public final List<Menu> publicMenus = new ArrayList<>();
    public final List<Menu> dashboardMenus = new ArrayList<>();
    /** The menu group whose menus the dashboard's home tab shows as titled grids of their submenus. */
    public static final String HOME_SERVICES = "DASHBOARD_MORE_SERVICES";
    public final List<Offer> products = new ArrayList<>();
    public final List<Offer> banners = new ArrayList<>();
    /** The bank's video tutorials, the login form's "Need help?" (smartstatic/videolist.json, StartRoutes). */
    public final List<Offer> videoTutorials = new ArrayList<>();
    public final Map<String, String> policies = new LinkedHashMap<>();
    public final Map<String, String> languages = new LinkedHashMap<>();
    public final List<String> contactDetails = new ArrayList<>();
    /** The service requests the bank's dynamic forms sent (DynamicFormRoutes): each field by its paramOrder, with
     *  code, username and reference. */
    public final List<com.google.gson.JsonObject> serviceRequests = new ArrayList<>();
    /** Other banks (SWIFT-like code → name), for interbank transfers. */
    public final Map<String, String> banks = new LinkedHashMap<>();

    // ---------------------------------------------------------------- time

    public Instant now() {
        return Instant.now().plus(clockOffset);
    }

    public LocalDateTime nowLocal() {
        return LocalDateTime.ofInstant(now(), zone);
    }

    public LocalDate today() {
        return nowLocal().toLocalDate();
    }

    /** Moves the bank's clock forward (tokens and OTPs expire by it). */
    public void advanceClock(Duration by) {
        clockOffset = clockOffset.plus(by);
    }

    // ---------------------------------------------------------------- customers and accounts

    public synchronized Customer addCustomer(String username, String password, String mpin, String mobile, String name,
                                             String email) {
        Customer c = new Customer(String.valueOf(1000 + customers.size() + 1), username, password, mpin, mobile, name, email);
        customers.put(username, c);
        return c;
    }

    public Customer customer(String username) {
        return username == null ? null : customers.get(username.trim());
    }

    public synchronized Account openAccount(Customer c, String number, AccountKind kind, String typeName, String typeCode,
                                            String currency, String openingBalance, String interestRate) {
        Account a = new Account(c, number, kind, typeName, typeCode, currency, new BigDecimal(openingBalance).setScale(2),
                new BigDecimal(interestRate));
        if (c.accounts.isEmpty()) a.primary = true;
        c.accounts.add(a);
        return a;
    }

    /** Finds an account of any customer. */
    public synchronized Account account(String number) {
        for (Customer c : customers.values()) {
            Account a = c.account(number);
            if (a != null) return a;
        }
        return null;
    }

    /** Posts one transaction at the given moment; later transactions keep their order by time. */
    public synchronized Txn post(Account a, LocalDateTime at, String type, BigDecimal amount, String particular, String remarks) {
        if (amount.signum() <= 0) throw new IllegalArgumentException("amount must be positive");
        BigDecimal signed = "DR".equals(type) ? amount.negate() : amount;
        int idx = a.txns.size();
        while (idx > 0 && a.txns.get(idx - 1).at.isAfter(at)) idx--;
        BigDecimal before = idx == 0 ? a.openingBalance : a.txns.get(idx - 1).balanceAfter;
        Txn t = new Txn("TXN" + (++txnSeq), at, type, amount.setScale(2, RoundingMode.HALF_UP), particular, remarks,
                before.add(signed).setScale(2, RoundingMode.HALF_UP));
        a.txns.add(idx, t);
        // transactions after it get their running balance moved by the same amount
        for (int i = idx + 1; i < a.txns.size(); i++) {
            Txn o = a.txns.get(i);
            a.txns.set(i, new Txn(o.id, o.at, o.type, o.amount, o.particular, o.remarks, o.balanceAfter.add(signed)));
        }
        a.balance = a.txns.get(a.txns.size() - 1).balanceAfter;
        return t;
    }

    /**
     * Moves money between two accounts now: the debit and the credit show in both statements. Returns the debit
     * transaction; throws IllegalArgumentException with the bank's message when it can't be done.
     */
    public synchronized Txn transfer(Account from, Account to, BigDecimal amount, String remarks) {
        if (from == null || to == null) throw new IllegalArgumentException("Account not found.");
        if (from == to) throw new IllegalArgumentException("Source and destination accounts must be different.");
        if (amount == null || amount.signum() <= 0) throw new IllegalArgumentException("Invalid amount.");
        if (!from.txnEnabled()) throw new IllegalArgumentException("Transactions are not allowed from this account.");
        if (from.balance.compareTo(amount) < 0) throw new IllegalArgumentException("Insufficient balance.");
        LocalDateTime at = nowLocal().withNano(0);
        String r = remarks == null ? "" : remarks;
        Txn debit = post(from, at, "DR", amount, "Fund transfer to " + to.number, r);
        post(to, at, "CR", amount, "Fund transfer from " + from.number, r);
        return debit;
    }

    /** The debits made through the app's routes (not seeded) from a customer's accounts on or after a day. */
    public synchronized List<Txn> appDebits(Customer c, LocalDate since) {
        List<Txn> out = new ArrayList<>();
        for (Account a : c.accounts) {
            for (Txn t : a.txns) {
                if (t.debit() && Integer.parseInt(t.id.substring(3)) > seededUpTo && !t.at.toLocalDate().isBefore(since)) out.add(t);
            }
        }
        return out;
    }

    /** Transactions of an account between two dates, both inclusive, oldest first. */
    public synchronized List<Txn> statement(Account a, LocalDate from, LocalDate to) {
        List<Txn> out = new ArrayList<>();
        for (Txn t : a.txns) {
            LocalDate d = t.at.toLocalDate();
            if (!d.isBefore(from) && !d.isAfter(to)) out.add(t);
        }
        return out;
    }

    /** The latest transactions of an account, newest first. */
    public synchronized List<Txn> recent(Account a, int count) {
        List<Txn> out = new ArrayList<>();
        for (int i = a.txns.size() - 1; i >= 0 && out.size() < count; i--) out.add(a.txns.get(i));
        return out;
    }

    // ---------------------------------------------------------------- sessions

    public Session openSession(Customer c, String deviceId) {
        byte[] b = new byte[32];
        random.nextBytes(b);
        String token = Base64.getEncoder().encodeToString(b);
        Session s = new Session(token, c, deviceId, now());
        sessions.put(token, s);
        ServicesRoutes.record(this, c, "LOGIN", "LOGIN", "Logged in to mobile banking", deviceId);
        return s;
    }

    /** The live session of a token, or null when the token is unknown, logged out or idle too long. */
    public Session session(String token) {
        if (token == null || token.isEmpty()) return null;
        Session s = sessions.get(token);
        if (s == null) return null;
        Instant now = now();
        if (Duration.between(s.lastSeen, now).compareTo(sessionTimeout) > 0) {
            sessions.remove(token);
            return null;
        }
        s.lastSeen = now;
        return s;
    }

    public boolean closeSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    public int openSessions(Customer c) {
        int n = 0;
        for (Session s : sessions.values()) if (s.customer == c) n++;
        return n;
    }

    /** Customers whose expired subscription a login answered, by the token it handed out for the renewal. */
    public final Map<String, Customer> renewalTokens = new ConcurrentHashMap<>();

    /** The customer's subscription ended before today. */
    public boolean subscriptionExpired(Customer c) {
        return c.subscriptionExpiresOn != null && c.subscriptionExpiresOn.isBefore(today());
    }

    /** A fresh token for renewing the customer's expired subscription (login answers it as userToken). */
    public String renewalToken(Customer c) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        renewalTokens.put(token, c);
        return token;
    }

    // ---------------------------------------------------------------- OTP by SMS

    /** Generates an OTP for a purpose (LOGIN, RESET_DEVICE, …), "sends" it to the customer's mobile, returns it. */
    public String sendOtp(Customer c, String purpose) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        pendingOtps.put(c.username + "|" + purpose, new String[]{otp, String.valueOf(now().plus(OTP_VALIDITY).toEpochMilli())});
        Sms sms = new Sms(c.mobile, purpose, otp, "Your " + BANK_NAME + " OTP is " + otp + ". It is valid for "
                + OTP_VALIDITY.toMinutes() + " minutes.", now());
        outbox.add(sms);
        java.util.function.Consumer<Sms> listener = onSms;
        if (listener != null) listener.accept(sms);
        return otp;
    }

    public boolean hasPendingOtp(Customer c, String purpose) {
        String[] p = pendingOtps.get(c.username + "|" + purpose);
        return p != null && Long.parseLong(p[1]) >= now().toEpochMilli();
    }

    /** True (and the OTP is used up) when the code is the one sent for this purpose and still valid. */
    public boolean verifyOtp(Customer c, String purpose, String code) {
        String key = c.username + "|" + purpose;
        String[] p = pendingOtps.get(key);
        if (p == null || code == null || Long.parseLong(p[1]) < now().toEpochMilli()) return false;
        if (!p[0].equals(code.trim())) return false;
        pendingOtps.remove(key);
        return true;
    }

    public List<Sms> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    /** The last OTP sent to a mobile number (for tests), or null. */
    public String lastOtp(String mobile) {
        synchronized (outbox) {
            for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).mobile.equals(mobile)) return outbox.get(i).otp;
        }
        return null;
    }

    // ---------------------------------------------------------------- the seeded bank

    /** The bank with its seeded customers, accounts and content, transactions dated back from today. */
    public static Bank seeded() {
        Bank bank = new Bank();
        Seed.fill(bank, bank.today());
        bank.seededUpTo = bank.txnSeq;
        return bank;
    }

    /** The same bank with the transactions dated back from the given day. */
    public static Bank seeded(LocalDate today) {
        Bank bank = new Bank();
        Seed.fill(bank, today);
        bank.seededUpTo = bank.txnSeq;
        return bank;
    }
}
