/*
 * Stand-in of the bank's server: what the dashboard and the profile ask after login. The protected menus
 * (flat or nested), the products with their details and "I'm interested", the user details (UserData), the
 * profile details with its transaction limits, the customer profile, the customer's feature list, a feature's
 * transaction limits with what the customer used of them, and the profile picture. All of it for the customer whose token came with the request,
 * but the products' list and details, which are public (the login page's Products tab shows them too). The bank's
 * promo offers (the home's offers icon), each with whether the customer has seen it, and their marking as seen.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class DashboardRoutes implements Routes {

    @Override
    public void register(BankServer server, Bank bank) {
        BankServer.Handler menus = r -> J.ok("Menu fetched", "unassignedMessage",
                "You are not authorized to access this menu.", "mainMenuResponses", Views.menus(bank.dashboardMenus));
        server.protectedRoute("DM", Base.BANKSMART, "v2/protected/menus", menus);
        server.protectedRoute("DASHBOARD_NESTED_MENUS", Base.BANKSMART, "v2/protected/nav-menus", menus);

        BankServer.Handler products = r -> products(server, bank);
        // the bank's products are public: the login page's Products tab lists them and opens their details
        server.publicRoute("PRODUCTS", Base.BANKSMART, "v2/products", products);
        server.publicRoute("ADMIN_PRODUCTS", Base.BANKSMART, "v2/bank/products", products);
        server.publicRoute(null, Base.BANKSMART, "v2/products/{id}/details", r -> {
            Bank.Offer o = offer(bank, r.pathParams.get("id"));
            if (o == null) return J.fail("1", "The product is not available.");
            return J.ok("Product obtained.", "data", Views.offer(server, o));
        });
        server.protectedRoute(null, Base.BANKSMART, "v2/products/{id}/interest", r -> {
            Bank.Offer o = offer(bank, r.pathParams.get("id"));
            if (o == null) return J.fail("1", "The product is not available.");
            synchronized (o) {
                o.interested.add(r.customer().username);
            }
            return J.ok("Thank you for your interest in " + o.name + ". The bank will contact you soon.");
        });

        // the promo offers (OFFER_PROMO: the home counts the ones the customer has not seen; its offers icon lists
        // them) and the list's marking them seen (SEEN_STATUS_OFFER: "offerId", the ids)
        synchronized (bank) {
            if (promoOffers(bank).isEmpty()) {
                LocalDate today = bank.today();
                promoOffers(bank).add(new PromoOffer(1, "Fixed Deposit Bonus", "FDBONUS", "0.5% more interest on a new fixed deposit",
                        today.minusDays(10), today.plusDays(20), "9841000001"));
                promoOffers(bank).add(new PromoOffer(2, "Topup Cashback", "TOPUP5", "5% cashback on mobile top-ups",
                        today.minusDays(2), today.plusDays(28)));
                promoOffers(bank).add(new PromoOffer(3, "Electricity Bill Discount", "NEA10", "NPR 10 off an electricity bill",
                        today.minusDays(1), today.plusDays(14)));
            }
        }
        server.protectedRoute("OFFER_PROMO", Base.BANKSMART, "v2/offer/list", r -> {
            JsonArray list = new JsonArray();
            for (PromoOffer o : promoOffers(bank)) {
                list.add(J.obj("id", o.id, "title", o.title, "promoCode", o.promoCode, "shortDescription", o.description,
                        "description", o.description + " with the promo code " + o.promoCode + ".",
                        "startDate", o.starts.atStartOfDay().format(Views.DATE_TIME),
                        "endDate", o.ends.atTime(23, 59, 59).format(Views.DATE_TIME),
                        "imagePath", "", "policy", "One use per customer while the offer lasts.",
                        "seen", o.seenBy.contains(r.customer().username) ? "Y" : "N"));
            }
            return J.ok("Offers obtained.", "offer", list);
        });
        server.protectedRoute("SEEN_STATUS_OFFER", Base.BANKSMART, "v2/offer/seen", r -> {
            List<String> ids = r.list("offerId");
            if (ids.isEmpty()) return J.fail("1", "Please name the offers seen.");
            for (PromoOffer o : promoOffers(bank)) if (ids.contains(String.valueOf(o.id))) o.seenBy.add(r.customer().username);
            return J.ok("The offers are marked seen.");
        });

        server.protectedRoute("USER_DETAILS", Base.BANKSMART, "v2/token", r -> userData(bank, r.customer()));

        BankServer.Handler profile = r -> profileDetails(r.customer());
        server.protectedRoute("PROFILE_DETAILS", Base.BANKSMART, "v2/profile/detail", profile);
        server.protectedRoute("PROFILE_DETAILS_CUSTOMIZATION", Base.MIDDLEWARE, "v2/profile/detail",
                r -> AccountsRoutes.withSections(profileDetails(r.customer()), r.customer()));

        server.protectedRoute("CUSTOMER_PROFILE_DETAIL", Base.BANKSMART, "v2/customer/profile/detail",
                r -> J.ok("Profile obtained.",
                        "profileName", "Standard",
                        "profileDescription", "Standard mobile banking profile",
                        "onTrial", "N",
                        "trailInterval", "",
                        "expiryDays", "",
                        "txnLimits", limit(200000, 20, 500000, 2000000)));

        server.protectedRoute("CUSTOMER_FEATURE_LIST", Base.BANKSMART, "v2/check/customer/feature/list", r -> {
            JsonArray list = new JsonArray();
            for (String code : r.list("featureList")) {
                boolean on = !r.customer().disabledFeatures.contains(code);
                list.add(J.obj("featureCode", code, "featureName", code, "featureEnabled", on ? "Y" : "N"));
            }
            return J.ok("Customer features obtained.", "featureList", list);
        });

        server.protectedRoute("TLI", Base.BANKSMART, "v2/feature/transaction/limits", r -> txnLimits(bank, r));

        server.protectedRoute("FETCH_IMAGE", Base.BANKSMART, "v2/profile/image", r -> {
            // UPLOAD_PROFILE_PICTURE posts to the same path the name of a picture uploaded before (UPLOAD_SINGLE_DOCUMENT)
            if ("POST".equalsIgnoreCase(r.method)) {
                if (r.str("fileName").isEmpty()) return J.fail("1", "Please upload a picture first.");
                r.customer().hasProfileImage = true;
                return J.ok("Your profile picture has been updated.");
            }
            if (!r.customer().hasProfileImage) {
                return new BankServer.Reply(404, "application/json; charset=utf-8",
                        J.fail("404", "No profile picture.").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return Views.png("profile" + r.customer().id);
        });
    }

    /** A promo offer of the bank: its code, the days it runs and the customers (usernames) who have seen it. */
    public static final class PromoOffer {
        public final int id;
        public final String title, promoCode, description;
        public final LocalDate starts, ends;
        public final Set<String> seenBy = Collections.synchronizedSet(new HashSet<>());

        PromoOffer(int id, String title, String promoCode, String description, LocalDate starts, LocalDate ends, String... seenBy) {
            this.id = id;
            this.title = title;
            this.promoCode = promoCode;
            this.description = description;
            this.starts = starts;
            this.ends = ends;
            this.seenBy.addAll(Arrays.asList(seenBy));
        }
    }

    private static final Map<Bank, List<PromoOffer>> PROMO_OFFERS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The bank's promo offers (Sita has seen the first). */
    public static List<PromoOffer> promoOffers(Bank bank) {
        return PROMO_OFFERS.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static Bank.Offer offer(Bank bank, String id) {
        for (Bank.Offer o : bank.products) if (String.valueOf(o.id).equals(id)) return o;
        return null;
    }

    private static JsonObject products(BankServer server, Bank bank) {
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        for (Bank.Offer o : bank.products) byType.computeIfAbsent(o.type, k -> new JsonArray()).add(Views.offer(server, o));
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byType.entrySet()) {
            groups.add(J.obj("type", e.getKey(), "code", e.getKey(), "offers", e.getValue()));
        }
        return J.ok("Offers obtained successfully", "products", groups);
    }

    private static JsonObject userData(Bank bank, Bank.Customer c) {
        String[] names = c.name.split(" ", 2);
        return J.ok("User details obtained.",
                "username", c.username,
                "name", c.name,
                "firstName", names[0],
                "middleName", "",
                "lastName", names.length > 1 ? names[1] : "",
                "emailAddress", c.email,
                "emailVerified", c.emailVerified ? "Y" : "N",
                "mobileNumber", c.mobile,
                "active", "Y",
                "hasAccount", !c.accounts.isEmpty(),
                "gender", c.gender,
                "branch", c.branch,
                "address", c.address,
                "hasSecurityQuestion", "Y",
                "hasPolicyAccepted", c.policyAccepted ? "Y" : "N",
                "txnAuthMode", "TXN_PIN",
                "passwordStatusCode", "PA",
                "txnPasswordStatusCode", "TPA",
                "hasTxnPassword", "Y",
                "lastLoginTime", c.lastLoginTime,
                "crnNumber", "",
                "boidNumber", "");
    }

    private static JsonObject profileDetails(Bank.Customer c) {
        JsonArray features = new JsonArray();
        for (String[] f : List.of(new String[]{"Balance Inquiry", "N"}, new String[]{"Mini Statement", "N"},
                new String[]{"Full Statement", "N"}, new String[]{"Fund Transfer", "Y"}, new String[]{"Payment", "Y"})) {
            features.add(J.obj("name", f[0], "txnInvolved", f[1]));
        }
        JsonObject mobile = J.obj("txnLimits", limit(200000, 20, 500000, 2000000),
                "featureTxnLimits", J.arr(J.obj("feature", "FT", "txnCount", 10, "amountLimitPerTxn", 200000,
                        "txnAmountPerDay", 500000, "txnAmountPerMonth", 2000000)));
        JsonObject web = J.obj("txnLimits", limit(100000, 10, 200000, 1000000), "featureTxnLimits", new JsonArray());
        return J.ok("Profile details obtained.",
                "profileName", "Standard",
                "profileDescription", "Standard mobile banking profile",
                "features", features,
                "txnLimits", J.obj("mobile", mobile, "web", web),
                "onTrial", "N",
                "expiryDays", "",
                "profileCharacter", "",
                "name", c.name,
                "username", c.username);
    }

    /**
     * A feature's limits (the mobile profile's) and what the customer used of them today and this month through
     * the app (TxnLimitApi: "txnLimits" as TxnLimit, amounts as grouped strings; "limitInformation" rows).
     */
    private static JsonObject txnLimits(Bank bank, Request r) {
        String feature = r.str("featureCode");
        if (feature.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        LocalDate today = bank.today();
        int countToday = 0;
        BigDecimal usedToday = BigDecimal.ZERO;
        BigDecimal usedMonth = BigDecimal.ZERO;
        for (Bank.Txn t : bank.appDebits(r.customer(), today.withDayOfMonth(1))) {
            usedMonth = usedMonth.add(t.amount);
            if (t.at.toLocalDate().equals(today)) {
                countToday++;
                usedToday = usedToday.add(t.amount);
            }
        }
        JsonObject limits = J.obj(
                "countLimit", TXN_COUNT_PER_DAY,
                "maxAmount", grouped(TXN_MAX), "dailyAmountLimit", grouped(TXN_PER_DAY),
                "countUsed", String.valueOf(countToday),
                "dailyAmountUsed", grouped(usedToday), "monthAmountUsed", grouped(usedMonth),
                "monthAmountLimit", grouped(TXN_PER_MONTH), "minAmount", grouped(TXN_MIN));
        JsonArray info = J.arr(
                J.obj("label", "Minimum amount per transaction", "value", "NPR " + grouped(TXN_MIN)),
                J.obj("label", "Maximum amount per transaction", "value", "NPR " + grouped(TXN_MAX)),
                J.obj("label", "Transactions per day", "value", countToday + " of " + TXN_COUNT_PER_DAY),
                J.obj("label", "Amount per day", "value", "NPR " + grouped(usedToday) + " of " + grouped(TXN_PER_DAY)),
                J.obj("label", "Amount per month", "value", "NPR " + grouped(usedMonth) + " of " + grouped(TXN_PER_MONTH)));
        return J.ok("Transaction limits obtained.", "featureCode", feature, "txnLimits", limits, "limitInformation", info);
    }

    private static final int TXN_COUNT_PER_DAY = 20;
    private static final BigDecimal TXN_MIN = BigDecimal.TEN;
    private static final BigDecimal TXN_MAX = BigDecimal.valueOf(200000);
    private static final BigDecimal TXN_PER_DAY = BigDecimal.valueOf(500000);
    private static final BigDecimal TXN_PER_MONTH = BigDecimal.valueOf(2000000);

    /** An amount as the app's limit fields carry it: "10,000" or "1,250.50". */
    private static String grouped(BigDecimal v) {
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(v);
    }

    private static JsonObject limit(int perTxn, int countPerDay, int perDay, int perMonth) {
        return J.obj("amountLimitPerTxn", perTxn, "txnCountPerDay", countPerDay, "txnAmountPerDay", perDay,
                "txnAmountPerMonth", perMonth);
    }
}
