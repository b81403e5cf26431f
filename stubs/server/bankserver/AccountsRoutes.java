/*
 * Stand-in of the bank's server: what the accounts screens (dashboard "more" tab, my accounts, statements,
 * promotions) needs beyond the dashboard, balance and statement areas. The logged-in "more" tab
 * (HomeMoreItemWithSocialLinkFragment, group ACCOUNT_MORE) and the mobile-registered user's "more" tab
 * (NON_ACCOUNT_MORE) list the protected menus of their group: each top menu is a header, its submenus the
 * rows. They are added here to the same protected menu list that DM / DASHBOARD_NESTED_MENUS serve.
 * The account list (MyAccountsVm) also asks for the fixed deposits (FDI: MyAccounts "tdaInformations"), the
 * loans (LI: "emiLoanInformations") and the recurring deposits (RECURRING_DEPOSIT_INQUIRY:
 * "depositInformationList"); the dashboard's graph asks for an account's last 30 days (DS: AnalyticsData with
 * the day-end balances, the income and the expense of that window). The home tab's payment history
 * (WALLET_INVOICE_HISTORIES) lists the debits of the customer's accounts in a date window, each with its invoice.
 * A printed statement is requested under "More" (SR, route STMT). The home tab's credit score card (initial data
 * enableCreditScore, while any customer has a score) reads the customer's latest score against the bank's average
 * and rank (CREDIT_SCORE), its details their history (CREDIT_SCORE_HISTORY); the scores are creditScores(bank, c).
 * The merchant offers (MerchantOfferFragment, MERCHANT_OFFER, on the home tab) are read from appconfig.json's
 * MERCHANT_OFFER_URL: merchantOffers(bank), each with its last day (the app drops the ended ones).
 * A bank with cross-border QR consents (consentsQr(bank)) turns on the app config's ENABLE_NPCI_PAYMENT and initial
 * data's fonepayP2mConsentRequired: the profile then lists the consents (CROSS_BORDER_CONSENT_QR_LIST_WITH_STATUS),
 * and a switch books (BOOK_CROSS_BORDER_CONSENT_QR) and requests (CROSS_BORDER_CONSENT_QR) the change.
 * The customers' payment addresses for cross-border payments (vpa(bank, c), read by P2P_VPA_INQUIRY): a customer
 * without one (Kamala) makes one on a savings account (P2P_VPA_ACCOUNT_INQUIRY, P2P_BOOK_CREATE_VPA, P2P_CREATE_VPA),
 * and moves it to another (P2P_BOOK_UPDATE_VPA, P2P_UPDATE_VPA); the profile's switches (profileSwitch) turn on its
 * customized details and its cross-border row per bank.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AccountsRoutes implements Routes {

    static final int GRAPH_DAYS = 30;

    @Override
    public void register(BankServer server, Bank bank) {
        synchronized (bank) {
            if (bank.dashboardMenus.stream().noneMatch(m -> m.group.equals("ACCOUNT_MORE"))) {
                bank.dashboardMenus.add(new Bank.Menu("MORE_ACCOUNTS", "Accounts", "Your accounts", "ACCOUNT_MORE", "mainmenu")
                        .add(new Bank.Menu("STVIEW", "Account Statement", "Statement by date", "ACCOUNT_MORE"))
                        .add(new Bank.Menu("SR", "Statement Request", "A printed statement at your branch", "ACCOUNT_MORE")));
                bank.dashboardMenus.add(new Bank.Menu("MORE_SERVICES", "Services", "Bank services", "ACCOUNT_MORE", "mainmenu")
                        .add(new Bank.Menu("CHEQUE_BOOK_REQUEST", "Cheque Book Request", "Request a new cheque book", "ACCOUNT_MORE"))
                        .add(new Bank.Menu("KYC_FORM", "KYC Update", "Update your KYC details", "ACCOUNT_MORE"))
                        .add(new Bank.Menu("BRANCHES_ATM", "Branches & ATM", "Find a branch or an ATM", "ACCOUNT_MORE")));
                bank.dashboardMenus.add(new Bank.Menu("MORE_SETTINGS", "Settings", "Your settings", "ACCOUNT_MORE", "mainmenu")
                        .add(new Bank.Menu("CP", "Change Password", "Change your login password", "ACCOUNT_MORE"))
                        .add(new Bank.Menu("LOG", "Activity Log", "Your logins and changes", "ACCOUNT_MORE")));
                bank.dashboardMenus.add(new Bank.Menu("MORE_NON_ACCOUNT", "Services", "Bank services", "NON_ACCOUNT_MORE", "mainmenu")
                        .add(new Bank.Menu("CUSTOMER_CARE", "Customer Care", "Contact the bank", "NON_ACCOUNT_MORE")));
            }
        }

        // the profile's cross-border QR consents (CrossBorderConsentQrFragment): each country's consent and whether
        // the customer gave it; a change is booked, then requested with the booking
        server.protectedRoute("CROSS_BORDER_CONSENT_QR_LIST_WITH_STATUS", Base.BANKSMART, "v2/consent/list/status", r -> {
            JsonArray list = new JsonArray();
            for (ConsentQr q : consentsQr(bank)) {
                list.add(J.obj("consentCode", q.code, "consentName", q.name, "country", q.country, "txnAuth", "N",
                        "status", q.given.contains(r.customer()) ? "Y" : "N"));
            }
            return J.ok("Consents obtained.", "consents", list);
        });
        server.protectedRoute("BOOK_CROSS_BORDER_CONSENT_QR", Base.BANKSMART, "v2/book/consent/request", r -> {
            if (consentQr(bank, r.str("consentCode")) == null) return J.fail("1", "No such consent.");
            String id = "CQ" + System.nanoTime();
            CONSENT_BOOKINGS.put(id, r.customer());
            return J.ok("Please confirm your consent.", "bookingId", id);
        });
        server.protectedRoute("CROSS_BORDER_CONSENT_QR", Base.BANKSMART, "v2/consent/request", r -> {
            ConsentQr q = consentQr(bank, r.str("consentCode"));
            if (q == null || CONSENT_BOOKINGS.remove(r.str("bookingId")) != r.customer()) {
                return J.fail("1", "Please book your consent first.");
            }
            if ("ENABLE".equals(r.str("consent"))) q.given.add(r.customer()); else q.given.remove(r.customer());
            return J.ok("ENABLE".equals(r.str("consent")) ? "Your consent is given." : "Your consent is withdrawn.");
        });

        // The profile's settings (group ACCOUNT_SETTINGS): its cross-border row shows where the app config's
        // CUSTOMER_FEATURE_LIST names CROSSBORDER_PAYMENT_INR (profileSwitch) and opens the payment address
        // (P2P_VPA_INQUIRY), or the onboarding that makes one while the customer has none.
        synchronized (bank) {
            if (bank.dashboardMenus.stream().noneMatch(m -> m.group.equals("ACCOUNT_SETTINGS"))) {
                bank.dashboardMenus.add(new Bank.Menu("ACCOUNT_SETTINGS", "Settings", "Your profile's settings", "ACCOUNT_SETTINGS")
                        .add(new Bank.Menu("CROSS_BORDER", "Cross-border Payments", "Your payment address for payments abroad",
                                "ACCOUNT_SETTINGS")));
            }
            // Kamala has two savings accounts and no payment address yet
            if (bank.customer(NO_VPA) == null) {
                Bank.Customer kamala = bank.addCustomer(NO_VPA, "Kamala@123", "5151", NO_VPA, "Kamala Joshi",
                        "kamala.joshi@mail.example");
                bank.openAccount(kamala, "0010100012358001", Bank.AccountKind.SAVINGS, "Normal Saving Account", "SA001",
                        "NPR", "25000.00", "6.50");
                bank.openAccount(kamala, "0010100012358002", Bank.AccountKind.SAVINGS, "Normal Saving Account", "SA001",
                        "NPR", "8000.00", "6.50");
                vpaAccounts(bank).put(kamala, "");
            }
        }
        // the accounts a payment address may pay into; making one (P2P_BOOK_CREATE_VPA, P2P_CREATE_VPA) and moving it
        // to another account (P2P_BOOK_UPDATE_VPA, P2P_UPDATE_VPA) are booked, then confirmed with the MPIN
        server.protectedRoute("P2P_VPA_ACCOUNT_INQUIRY", Base.MIDDLEWARE, "v2/vpa/account/inquiry", r -> {
            JsonArray list = new JsonArray();
            synchronized (bank) {
                for (Bank.Account a : r.customer().accounts) {
                    if (a.kind == Bank.AccountKind.SAVINGS) list.add(Views.account(bank, a, false));
                }
            }
            return J.ok("Accounts obtained.", "accountList", list);
        });
        server.protectedRoute("P2P_BOOK_CREATE_VPA", Base.MIDDLEWARE, "v2/book/create/vpa", r -> bookVpa(bank, r, false));
        server.protectedRoute("P2P_BOOK_UPDATE_VPA", Base.MIDDLEWARE, "v2/book/update/vpa", r -> bookVpa(bank, r, true));
        BankServer.Handler linkVpa = r -> {
            Bank.Customer c = r.customer();
            if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
                return J.fail("1", "The MPIN you have entered is incorrect.", "txnPasswordStatusCode", "ITP");
            }
            String[] b = VPA_BOOKINGS.remove(r.str("bookingId"));
            if (b == null || !b[0].equals(c.username)) return J.fail("1", "Please book your request first.");
            vpaAccounts(bank).put(c, b[1]);
            String[] vpa = vpa(bank, c);
            return J.ok("Your payment address " + vpa[0] + " now pays into " + vpa[1] + ".", "vpaId", vpa[0]);
        };
        server.protectedRoute("P2P_CREATE_VPA", Base.MIDDLEWARE, "v2/create/vpa", linkVpa);
        server.protectedRoute("P2P_UPDATE_VPA", Base.MIDDLEWARE, "v2/update/vpa", linkVpa);

        server.protectedRoute("FDI", Base.MIDDLEWARE, "v2/fixed/deposit/details", r -> {
            JsonArray deposits = new JsonArray();
            synchronized (bank) {
                for (Bank.Account a : r.customer().accounts) {
                    if (a.kind == Bank.AccountKind.FIXED_DEPOSIT) deposits.add(Views.fixedDeposit(bank, a));
                }
            }
            return J.ok("Fixed deposits obtained successfully.", "tdaInformations", deposits);
        });
        server.protectedRoute("LI", Base.MIDDLEWARE, "v2/loan/emi/details", r -> {
            JsonArray loans = new JsonArray();
            synchronized (bank) {
                for (Bank.Account a : r.customer().accounts) {
                    if (a.kind == Bank.AccountKind.LOAN) loans.add(loan(a));
                }
            }
            return J.ok("Loans obtained successfully.", "emiLoanInformations", loans);
        });
        server.protectedRoute("RECURRING_DEPOSIT_INQUIRY", Base.MIDDLEWARE, "v2/recurring/deposit/details",
                r -> J.ok("The customer holds no recurring deposits.", "depositInformationList", new JsonArray()));
        // the payment history the home tab lists (WalletInvoiceHistoryFragment, WALLET_INVOICE): each debit of the
        // customer's accounts between fromDate and toDate, latest first, with its invoice for the download screen
        server.protectedRoute("WALLET_INVOICE_HISTORIES", Base.BANKSMART, "v2/wallet/invoice/histories",
                r -> J.ok("Payment histories obtained.", "invoiceHistory", paymentHistory(bank, r)));
        // the same payments for the Payments tab's payment history (PAYMENT_HISTORY)
        server.protectedRoute("PAYMENT_HISTORY", Base.BANKSMART, "v2/invoice/payment/histories",
                r -> J.ok("Payment histories obtained.", "invoiceHistory", paymentHistory(bank, r)));
        // a wallet user's balances (the app asks BAL under this code for a wallet user): the wallet, as one account
        // in the customer's name under the wallet id (the wallet home's card, WalletDashboardAcCardFragment)
        server.protectedRoute("WALLET_ACCOUNT_BALANCE", Base.BANKSMART, "v2/wallet/accounts/balance", r -> {
            Bank.Customer c = r.customer();
            String balance = Views.money(WalletTransferRoutes.walletBalance(bank, c.mobile));
            return J.ok("Balance obtained successfully.", "accounts", J.arr(J.obj("accountNumber", c.mobile,
                    "accountName", c.name, "accountHolderName", c.name, "accountType", "Wallet", "currencyCode", "NPR",
                    "primary", "Y", "availableBalance", balance, "ledgerBalance", balance)), "tdaInformations", new JsonArray());
        });
        // a printed statement (StatementRequestActivity, menu SR): the customer's account, the branch to collect it at
        // and a date window that ends after it starts; kept in statementRequests(bank)
        server.protectedRoute("STMT", Base.BANKSMART, "v2/statement/requests", r -> {
            Bank.Account a = r.customer().account(r.str("accountNumber"));
            if (a == null) return J.fail("1", "The account " + r.str("accountNumber") + " was not found for your profile.");
            if (r.str("branchCode").isEmpty()) return J.fail("1", "Please choose the branch to collect the statement at.");
            LocalDate from = LocalDate.parse(r.str("fromDate"), Views.DATE);
            LocalDate to = LocalDate.parse(r.str("toDate"), Views.DATE);
            if (from.isAfter(to)) return J.fail("1", "The start date is after the end date.");
            statementRequests(bank).add(new String[] {a.number, r.str("branchCode"), from.toString(), to.toString()});
            return J.ok("Your statement request for " + a.number + " from " + from + " to " + to
                    + " has been received. Collect it at your branch.");
        });
        server.protectedRoute("DS", Base.BANKSMART, "v2/transaction/graph/details", r -> {
            String number = r.str("accountNumber");
            Bank.Account a = number.isEmpty() ? r.customer().primaryAccount() : r.customer().account(number);
            if (a == null) return J.fail("1", "The account " + number + " was not found for your profile.");
            return graph(bank, a);
        });
        server.publicRoute(null, Base.ROOT, "smartstatic/merchant-offers.json", r -> {
            JsonArray offers = new JsonArray();
            List<MerchantOffer> all = merchantOffers(bank);
            for (int i = 0; i < all.size(); i++) {
                MerchantOffer o = all.get(i);
                offers.add(J.obj("id", String.valueOf(i + 1), "title", o.title, "description", o.discount + " at " + o.title,
                        "image", server.url() + "smartstatic/banners/" + (i + 1) + ".png", "discount", o.discount,
                        "endDate", o.endsOn == null ? "" : o.endsOn.toString()));
            }
            return J.obj("success", true, "message", "Merchant offers obtained.", "data", J.obj("offers", offers));
        });
        server.protectedRoute("CREDIT_SCORE", Base.BANKSMART, "v2/credit-score/summary",
                r -> creditScore(bank, r.customer(), server.url(Base.ROOT) + "smartstatic/credit-score.html"));
        // the notice after login (appconfig's ROADBLOCK_DASHBOARD_URL, while the bank's switch of that name is on)
        server.publicRoute(null, Base.ROOT, "smartstatic/roadblock-dashboard.html", r -> new BankServer.Reply(200,
                "text/html; charset=utf-8", ("<html><body><h2>Notice</h2><p>" + Bank.BANK_NAME + " mobile banking now asks "
                        + "for your MPIN on every payment.</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // what the score means (the score's infoLink, which the details' "Know more" opens): the bands of its colour
        server.publicRoute(null, Base.ROOT, "smartstatic/credit-score.html", r -> new BankServer.Reply(200, "text/html; charset=utf-8",
                ("<html><body><h2>Your credit score</h2><p>It runs from 300 to 800: under 500 is weak, 500 to 649 fair, "
                        + "650 and above good.</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        server.protectedRoute("CREDIT_SCORE_HISTORY", Base.BANKSMART, "v2/credit-score/graph", r -> {
            JsonArray history = new JsonArray();
            for (CreditScore s : creditScores(bank, r.customer())) history.add(J.obj("score", String.valueOf(s.score), "date", s.on.toString()));
            return J.ok("Credit score history obtained.", "creditScoreHistory", history);
        });
    }

    /** One month's credit score of a customer, as the credit bureau reported it. */
    public static final class CreditScore {
        public final LocalDate on;
        public final int score;

        public CreditScore(LocalDate on, int score) {
            this.on = on;
            this.score = score;
        }
    }

    private static final Map<Bank.Customer, List<CreditScore>> CREDIT_SCORES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The customer's credit scores, oldest first (none: the bank shows no credit score to this customer). */
    public static List<CreditScore> creditScores(Bank bank, Bank.Customer c) {
        return CREDIT_SCORES.computeIfAbsent(c, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Initial data's enableCreditScore: some customer of the bank has a score. */
    public static boolean offersCreditScore(Bank bank) {
        synchronized (bank) {
            return bank.customers.values().stream().anyMatch(c -> !creditScores(bank, c).isEmpty());
        }
    }

    private static JsonObject creditScore(Bank bank, Bank.Customer c, String infoLink) {
        List<CreditScore> mine = creditScores(bank, c);
        if (mine.isEmpty()) return J.fail("1", "No credit score is available for your profile yet.");
        CreditScore latest = mine.get(mine.size() - 1);
        int delta = mine.size() > 1 ? latest.score - mine.get(mine.size() - 2).score : 0;
        List<Integer> latestOfAll = new ArrayList<>();
        synchronized (bank) {
            for (Bank.Customer other : bank.customers.values()) {
                List<CreditScore> s = creditScores(bank, other);
                if (!s.isEmpty()) latestOfAll.add(s.get(s.size() - 1).score);
            }
        }
        int average = (int) Math.round(latestOfAll.stream().mapToInt(Integer::intValue).average().orElse(0));
        long atOrAbove = latestOfAll.stream().filter(s -> s >= latest.score).count();
        return J.ok("Credit score obtained.",
                "creditScore", latest.score,
                "scoreDelta", delta,
                "bankScore", average,
                "rank", (int) Math.ceil(100.0 * atOrAbove / latestOfAll.size()),
                "scoreCalculatedAt", latest.on.toString(),
                "creditScoreChartColor", latest.score < 500 ? "#D32F2F" : latest.score < 650 ? "#F9A825" : "#2E7D32",
                "bankScoreChartColor", "#1565C0",
                "infoLink", infoLink);
    }

    /** A merchant's discount, offered until its last day (null: no end). */
    public static final class MerchantOffer {
        public final String title;
        public final String discount;
        public final LocalDate endsOn;

        public MerchantOffer(String title, String discount, LocalDate endsOn) {
            this.title = title;
            this.discount = discount;
            this.endsOn = endsOn;
        }
    }

    /** A country's cross-border QR consent and the customers who gave it. */
    public static final class ConsentQr {
        final String code, name, country;
        public final java.util.Set<Bank.Customer> given = Collections.synchronizedSet(new java.util.HashSet<>());

        public ConsentQr(String code, String name, String country) {
            this.code = code;
            this.name = name;
            this.country = country;
        }
    }

    /** The customer without a payment address at the start. */
    public static final String NO_VPA = "9841000051";
    private static final Map<Bank, Map<Bank.Customer, String>> VPA_ACCOUNTS = Collections.synchronizedMap(new WeakHashMap<>());
    /** Booking id → {username, account}. */
    private static final Map<String, String[]> VPA_BOOKINGS = Collections.synchronizedMap(new java.util.HashMap<>());

    /** Customer → the account the payment address pays into ("": none yet); the first account unless set. */
    public static Map<Bank.Customer, String> vpaAccounts(Bank bank) {
        return VPA_ACCOUNTS.computeIfAbsent(bank, b -> Collections.synchronizedMap(new WeakHashMap<>()));
    }

    /** The customer's payment address {vpaId, accountNumber}, or null while there is none. */
    public static String[] vpa(Bank bank, Bank.Customer c) {
        String account = vpaAccounts(bank).computeIfAbsent(c, k -> k.accounts.isEmpty() ? "" : k.accounts.get(0).number);
        return account.isEmpty() ? null : new String[] {c.username + "@" + Bank.BANK_CODE.toLowerCase(), account};
    }

    private static JsonObject bookVpa(Bank bank, Request r, boolean update) {
        Bank.Customer c = r.customer();
        String account = r.str("accountNumber");
        if (c.accounts.stream().noneMatch(a -> a.number.equals(account) && a.kind == Bank.AccountKind.SAVINGS)) {
            return J.fail("1", "Please choose one of your savings accounts.");
        }
        String[] vpa = vpa(bank, c);
        if (update == (vpa == null)) return J.fail("1", update ? "You have no payment address yet." : "You already have a payment address.");
        if (update && vpa[1].equals(account)) return J.fail("1", "Your payment address already pays into " + account + ".");
        String id = "VP" + System.nanoTime();
        VPA_BOOKINGS.put(id, new String[] {c.username, account});
        return J.ok("Please confirm with your MPIN.", "bookingId", id);
    }

    /** The customized profile's sections ("details": section → label → value) that "My information" lists. */
    static JsonObject withSections(JsonObject profile, Bank.Customer c) {
        profile.add("details", J.arr(J.obj("personalDetails", J.obj("fullName", c.name, "mobileNumber", c.mobile,
                "emailAddress", c.email, "address", c.address)), J.obj("bankDetails", J.obj("branch", c.branch))));
        return profile;
    }

    private static final Map<Bank, java.util.Set<String>> PROFILE_SWITCHES = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Turns a switch of the profile on or off for the bank (all off by default): the app config's
     * USER_PROFILE_DETAIL_CUSTOMIZATION ("My information" from PROFILE_DETAILS_CUSTOMIZATION) or the customer
     * feature CROSSBORDER_PAYMENT_INR (the profile's cross-border row).
     */
    public static void profileSwitch(Bank bank, String name, boolean on) {
        java.util.Set<String> names = PROFILE_SWITCHES.computeIfAbsent(bank, b -> Collections.synchronizedSet(new java.util.HashSet<>()));
        if (on) names.add(name); else names.remove(name);
    }

    static boolean profileSwitch(Bank bank, String name) {
        java.util.Set<String> on = PROFILE_SWITCHES.get(bank);
        return on != null && on.contains(name);
    }

    private static final java.util.Set<Bank> SUBSCRIPTION_MENU = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    /** Turns the profile's subscription row (appconfig ENABLE_SUBSCRIPTION_MENU) on or off for the bank; off by default. */
    public static void subscriptionMenu(Bank bank, boolean on) {
        if (on) SUBSCRIPTION_MENU.add(bank); else SUBSCRIPTION_MENU.remove(bank);
    }

    static boolean subscriptionMenu(Bank bank) {
        return SUBSCRIPTION_MENU.contains(bank);
    }

    private static final Map<Bank, List<ConsentQr>> CONSENTS_QR = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<String, Bank.Customer> CONSENT_BOOKINGS = Collections.synchronizedMap(new java.util.HashMap<>());

    /** The bank's cross-border QR consents (none by default: the app config then leaves NPCI payment off). */
    public static List<ConsentQr> consentsQr(Bank bank) {
        return CONSENTS_QR.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static ConsentQr consentQr(Bank bank, String code) {
        return consentsQr(bank).stream().filter(q -> q.code.equals(code)).findFirst().orElse(null);
    }

    private static final Map<Bank, List<MerchantOffer>> MERCHANT_OFFERS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The merchants' offers the bank lists (none by default). */
    public static List<MerchantOffer> merchantOffers(Bank bank) {
        return MERCHANT_OFFERS.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static final Map<Bank, List<String[]>> STATEMENT_REQUESTS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The statement requests made (account, branch code, from, to), oldest first. */
    public static List<String[]> statementRequests(Bank bank) {
        return STATEMENT_REQUESTS.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonArray paymentHistory(Bank bank, Request r) {
        LocalDate from = LocalDate.parse(r.str("fromDate"), Views.DATE);
        LocalDate to = LocalDate.parse(r.str("toDate"), Views.DATE);
        List<JsonObject> rows = new ArrayList<>();
        List<LocalDateTime> times = new ArrayList<>();
        synchronized (bank) {
            for (Bank.Account a : r.customer().accounts) {
                for (Bank.Txn t : bank.statement(a, from, to)) {
                    if (!t.debit()) continue;
                    JsonArray invoice = J.arr(
                            J.obj("paramKey", "Reference Code", "paramValue", t.id),
                            J.obj("paramKey", "Particular", "paramValue", t.particular),
                            J.obj("paramKey", "From Account", "paramValue", a.number),
                            J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(t.amount)),
                            J.obj("paramKey", "Date", "paramValue", t.at.format(Views.DATE_TIME)));
                    JsonObject row = J.obj(
                            "transactionDate", t.at.format(Views.DATE_TIME),
                            "merchantName", t.particular,
                            "description", t.particular,
                            "remarks", t.remarks,
                            "txnAmount", Views.money(t.amount),
                            "fromAccount", a.number,
                            "currencyCode", a.currency,
                            "status", "SUCCESS",
                            "iconUrl", "",
                            "invoiceId", t.id,
                            "invoice", invoice.toString());
                    int at = 0;
                    while (at < times.size() && times.get(at).isAfter(t.at)) at++;
                    rows.add(at, row);
                    times.add(at, t.at);
                }
            }
        }
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    /** A loan account as LoanInformation; its balance is the outstanding amount, held negative. */
    private static JsonObject loan(Bank.Account a) {
        String outstanding = Views.money(a.balance.negate());
        JsonObject o = J.obj(
                "customerID", a.holder.id,
                "accountNumber", a.number,
                "accountName", a.holder.name,
                "accountType", a.typeName,
                "schemaCode", a.typeCode,
                "currencyCode", a.currency,
                "clrBalanceAmount", outstanding,
                "ledgerBalance", outstanding,
                "availableBalance", outstanding,
                "loanOutstanding", outstanding,
                "interestRate", a.interestRate.toPlainString(),
                "loanCategory", a.typeName);
        if (a.sanctionedAmount != null) {
            o.addProperty("sanctionLimit", Views.money(a.sanctionedAmount));
            o.addProperty("principalAmount", Views.money(a.sanctionedAmount));
        }
        if (a.emiAmount != null) {
            o.addProperty("emiAmount", Views.money(a.emiAmount));
            o.addProperty("installmentAmount", Views.money(a.emiAmount));
        }
        if (a.nextDueDate != null) {
            o.addProperty("nextDemandDate", a.nextDueDate.format(Views.DATE));
            o.addProperty("nextInstallmentDate", a.nextDueDate.format(Views.DATE));
        }
        return o;
    }

    /** The last GRAPH_DAYS days of an account: the balance at the end of each day, money in and money out. */
    private static JsonObject graph(Bank bank, Bank.Account a) {
        DateTimeFormatter label = DateTimeFormatter.ofPattern("dd MMM");
        JsonArray days = new JsonArray();
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expense = BigDecimal.ZERO;
        String opening;
        String closing;
        synchronized (bank) {
            LocalDate to = bank.today();
            LocalDate from = to.minusDays(GRAPH_DAYS - 1L);
            List<Bank.Txn> txns = bank.statement(a, from, to);
            for (Bank.Txn t : txns) {
                if (t.debit()) expense = expense.add(t.amount);
                else income = income.add(t.amount);
            }
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                days.add(J.obj(
                        "xaxis", d.format(label),
                        "yaxis", Views.money(a.balanceAt(d.plusDays(1).atStartOfDay().minusNanos(1))),
                        "day", d.format(Views.DATE)));
            }
            opening = Views.money(a.balanceAt(from.atStartOfDay().minusNanos(1)));
            closing = Views.money(a.balanceAt(to.plusDays(1).atStartOfDay().minusNanos(1)));
        }
        return J.ok("Transaction details obtained successfully.",
                "title", "Last " + GRAPH_DAYS + " days",
                "openingBalance", opening,
                "closingBalance", closing,
                "dailyBalances", days,
                "income", Views.money(income),
                "expense", Views.money(expense));
    }
}
