/*
 * Stand-in of the bank's server: what the app asks before anyone logs in. The remote app config
 * (smartstatic/appconfig.json, at AppController.getConfigUrl(); its base URLs point back at this server),
 * initial data, server version, system maintenance, language list, public menus, banners, policies and the
 * other public content of the login pages.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class StartRoutes implements Routes {

    @Override
    public void register(BankServer server, Bank bank) {
        // the remote app config; InitialDataRepoImpl reads the same file as AppData (versionId, session timeout)
        server.publicRoute("APP_CONFIG", Base.ROOT, "smartstatic/appconfig.json", r -> appConfig(server, bank));

        server.publicRoute("INITIAL_DATA", Base.BANKSMART, "v2/initial/data", r -> initialData(server, bank));

        server.publicRoute("SERVER_VERSION", Base.BANKSMART, "public/server/version",
                r -> J.ok("Server version obtained.", "versionId", bank.serverVersion));

        server.publicRoute("SYSTEM_MAINTENANCE", Base.BANKSMART, "v2/system/maintenance", r -> bank.maintenance
                ? J.ok(bank.maintenanceMessage, "isMaintenance", "Y", "title", "System Maintenance", "iconUrl", "")
                : J.ok("The system is running.", "isMaintenance", "N", "title", "", "iconUrl", ""));

        server.publicRoute("LANGUAGE_LIST", Base.BANKSMART, "v2/lang/list", r -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : bank.languages.entrySet()) {
                list.add(J.obj("code", e.getKey(), "name", e.getValue(), "icon", ""));
            }
            return J.ok("Languages obtained.", "lang", list);
        });

        BankServer.Handler publicMenus = r -> J.ok("Menu fetched", "unassignedMessage",
                "Please login to use this service.", "mainMenuResponses", Views.menus(bank.publicMenus));
        server.publicRoute("PUBLIC_MENUS", Base.BANKSMART, "v2/public/menus", publicMenus);
        server.publicRoute("PUBLIC_NESTED_MENUS", Base.BANKSMART, "v2/public/nav-menus", publicMenus);

        server.publicRoute("BANNER_SERVICE", Base.BANKSMART, "v2/service/banners", r -> {
            JsonArray list = new JsonArray();
            for (Bank.Offer o : bank.banners) list.add(Views.offer(server, o));
            return J.ok("Banners obtained.", "banners", list);
        });
        server.publicRoute("OFFER_IMAGE", Base.BANKSMART, "v2/main/banners", r -> {
            JsonArray list = new JsonArray();
            for (Bank.Offer o : bank.products) list.add(Views.offer(server, o));
            return J.ok("Banners obtained.", "banners", list);
        });
        server.publicRoute(null, Base.ROOT, "smartstatic/banners/{file}", r -> Views.png(r.pathParams.get("file")));
        // the login form's "Need help?" (VIDEO_TUTORIAL): the bank's video tutorials, each linking to its page here
        server.publicRoute("VIDEO_TUTORIAL", Base.ROOT, "smartstatic/videolist.json", r -> {
            JsonArray list = new JsonArray();
            for (Bank.Offer v : bank.videoTutorials) {
                list.add(J.obj("title", v.name, "description", v.description,
                        "link", server.url(Base.ROOT) + "smartstatic/videos/" + v.id + ".html"));
            }
            return J.obj("success", true, "message", "Video tutorials obtained.", "videos", list);
        });
        server.publicRoute(null, Base.ROOT, "smartstatic/videos/{file}", r -> videoPage(bank, r.pathParams.get("file")));
        // the splash picture that appconfig.json's SPLASH_IMAGE_PATH names (the splash waits for it to load)
        server.publicRoute(null, Base.ROOT, "smartstatic/splash/{file}", r -> Views.png(r.pathParams.get("file")));

        server.publicRoute("ALL_POLICIES", Base.BANKSMART, "v2/content/policies", r -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : bank.policies.entrySet()) {
                list.add(J.obj("label", e.getKey(), "value", e.getValue()));
            }
            return J.ok("Policies obtained.", "policies", list);
        });
        server.publicRoute("SINGLE_POLICY", Base.BANKSMART, "v2/content/policy/{type}",
                r -> policy(bank, r.pathParams.get("type")));
        // without a type (the activation's terms screen sends none) the customer policy is the terms and conditions
        server.publicRoute("CUSTOMER_POLICY_CONTENT", Base.BANKSMART, "v2/content/policy",
                r -> policy(bank, r.str("type", "policyType").isEmpty() ? "TERMS_AND_CONDITIONS"
                        : r.str("type", "policyType")));

        server.publicRoute("PSWPOLICY", Base.BANKSMART, "v2/password/policies", r -> J.ok("Password policy obtained.",
                "passwordPolicy", "Password must have at least 8 characters with a letter, a digit and a symbol.",
                "txnPasswordPolicy", "MPIN must be 4 digits.",
                "loginKeypad", "alphanumeric", "loginOldKeypad", "alphanumeric",
                "mpinKeypad", "numeric", "mpinOldKeypad", "numeric"));

        server.publicRoute("CUSTOMER_CARE", Base.BANKSMART, "v2/customer/help", r -> J.ok("Customer care obtained.",
                "tollFreeNumber", "1660-01-00000", "telephoneNumber", bank.contactDetails.get(0),
                "email", "info@manjushree.example", "sms", "Send HELP to 34050"));
        server.publicRoute("CONTACT_DETAILS", Base.BANKSMART, "v2/contact-detail",
                r -> J.ok("Contact details obtained.", "contactDetails", bank.contactDetails));

        // push notifications are a device service: subscribing only needs to succeed
        server.publicRoute("FSUBPUB", Base.BANKSMART, "v2/fcm/public/subscription", r -> J.ok("Subscribed."));
        server.publicRoute("FCON", Base.BANKSMART, "v2/fcm/receive", r -> J.ok("Received."));
    }

    private static JsonObject appConfig(BankServer server, Bank bank) {
        JsonArray data = new JsonArray();
        config(data, "BASE_URL", server.url(Base.ROOT));
        config(data, "BANK_SMART_URL", server.url(Base.BANKSMART));
        config(data, "MIDDLEWARE_URL", server.url(Base.MIDDLEWARE));
        config(data, "CARD_URL", server.url(Base.CARD));
        config(data, "NB_CARD_URL", server.url(Base.CARD)); // the card-only customers' routes (NbCardRoutes)
        config(data, "CASBA_URL", server.url(Base.BANKSMART)); // ASBA (AsbaRoutes) answers on the banksmart base
        config(data, "FONE_LOAN_BASE_URL", server.url(Base.FONELOAN)); // fone loan v2 (FoneLoanRoutes)
        config(data, "ENABLE_FONE_LOAN_V2", bank.foneCredit);
        config(data, "ENABLE_FONELOAN_PRE_PAY", true);
        config(data, "ENABLE_LOAN_ACCOUNTS", bank.loanAccounts);
        config(data, "ENABLE_FONETAG", bank.fonetag); // the home's tap-n-pay setup sheet (FoneTagRoutes)
        config(data, "ENABLE_KHALTI_QR", bank.khaltiQr); // the scanner's Khalti wallet QR (WalletQrRoutes)
        config(data, "ENABLE_PAYMENT_HISTORY_SAVED_SCHEDULE_BTN_IN_PAYMENTS", bank.savedScheduleInPayments);
        config(data, "BANK_CODE", Bank.BANK_CODE);
        config(data, "SHORT_CODE", "34050");
        config(data, "SESSION_TIMEOUT_DURATION", bank.sessionTimeout.getSeconds());
        config(data, "NESTED_MENUS_ENABLED", false);
        config(data, "ENABLE_V3_ACCOUNTS_API", false);
        config(data, "ENABLE_BANK_ACCOUNT_LIST_WITH_BALANCE", true);
        config(data, "ENABLE_LOCALIZATION", bank.localization);
        config(data, "ENABLE_WALK_THROUGH", bank.walkthrough);
        // the screens of the dynamic login (LOGIN_DYNAMIC_ACTIVITY's home tab): the app's login form; of the wallet
        // user's home tab (WALLET_ACCOUNT_HOME): the wallet card (AccountsRoutes' WALLET_ACCOUNT_BALANCE)
        config(data, "LAYOUT_CODES", J.obj("loginLayoutCodesAndroid", J.arr(J.obj("layoutType", "NATIVE", "menuCode", "LOGIN_HOME")),
                "walletDashboardLayoutCodesAndroid", J.arr(J.obj("layoutType", "NATIVE", "menuCode", "WALLET_DASHBOARD_ACCOUNT_CARD"))));
        config(data, "LOGIN_PHONE_NUMBER_LENGTH", 10);
        config(data, "SPLASH_IMAGE_PATH", server.url(Base.ROOT) + "smartstatic/splash/splash.png");
        // login answers 300 for an expired subscription and the renewal logs in through ACCOUNT_RENEWAL_CHARGE
        config(data, "ENABLE_ACCOUNT_RENEWAL", true);
        // a customer registered by mobile number only may register for the wallet (WalletRoutes)
        config(data, "ENABLE_WALLET_REGISTRATION", true);
        if (bank.roadBlockNotice != null) config(data, "ROADBLOCK_URL", server.url(Base.ROOT) + "smartstatic/roadblock.html");
        // a notice after login, before the dashboard (RoadBlockDashboardActivity; AccountsRoutes' page), left only by
        // its accept button (no countdown)
        if (AccountsRoutes.profileSwitch(bank, "ROADBLOCK_DASHBOARD_URL")) {
            config(data, "ROADBLOCK_DASHBOARD_URL", server.url(Base.ROOT) + "smartstatic/roadblock-dashboard.html");
            config(data, "ROADBLOCK_TIMER", -1);
        }
        config(data, "ENABLE_ON_BOARDING", bank.onBoarding);
        config(data, "ENABLE_PROFILE_UPLOAD_IN_ON_BOARDING", bank.onBoarding);
        config(data, "ENABLE_TAKE_A_TOUR_IN_ON_BOARDING", bank.onBoarding);
        // the app's local database (alert log, quick menus), which ClearDataUc needs at logout and password change
        config(data, "DATABASE_NAME", "manjushree.db");
        // the Zensator dynamic forms by menu code (LockerRoutes)
        config(data, "DYNAMIC_FORM_DATA_URL", server.url(Base.ROOT) + "smartstatic/dynamicform.json");
        config(data, "DYNAMIC_FORM_CONFIG_MENUS", J.arr("LOCKER_FACILITY"));
        config(data, "BRARILIA_DYNAMIC_FORM_CODES", DynamicFormRoutes.CODES); // the bank's service request forms
        config(data, "DISH_HOME_MERCHANTS", J.arr("DISH_HOME_TV")); // opened by their own screens (DishHomeRoutes)
        // the CCMS card list's card actions (CardRoutes)
        config(data, "CCMS_CARD_OPERATIONS", J.arr("DEBIT_CARD_BLOCK_CARD", "DEBIT_CARD_PIN_REQUEST",
                "DEBIT_CARD_RESET_PIN_COUNT", "DEBIT_CARD_UNBLOCK_CARD", "DEBIT_CARD_REPLACEMENT"));
        if (CardRoutes.cardAccounts(bank)) { // My Accounts' cards and their card services (CardRoutes)
            config(data, "ENABLE_CREDIT_CARD_ACCOUNTS", true);
            config(data, "DISPLAY_CARD_DETAILS", true);
        }
        // card services' settings where the bank names them (CardRoutes)
        if (CardRoutes.cardOperationsConfig(bank) != null) {
            config(data, "CREDIT_CARD_ACCOUNT_OPERATIONS", CardRoutes.cardOperationsConfig(bank));
        }
        // the fields of the appointment form (AppointmentRoutes)
        config(data, "MY_APPOINTMENT_FIELDS", J.arr("branch", "purposeOfVisit", "preferredDate", "preferredTimeOnly",
                "preferredDepartment"));
        // the actions under the account card on My accounts; the app parses a list of menus from its JSON text
        // the home tab's account analytics (AccountAnalyticsFragment: trend chart, income and expense from DS)
        config(data, "DASHBOARD_GRAPH_MODE", 1);
        config(data, "ENABLE_INCOME_EXPENSES_CHART", true);
        config(data, "MERCHANT_OFFER_URL", server.url(Base.ROOT) + "smartstatic/merchant-offers.json"); // AccountsRoutes
        config(data, "DISPLAY_INV_HISTORY_DASHBOARD", true); // the home tab's payment history (AccountsRoutes)
        config(data, "ENABLE_NPCI_PAYMENT", !AccountsRoutes.consentsQr(bank).isEmpty()); // the profile's QR consents
        config(data, "ENABLE_SUBSCRIPTION_MENU", AccountsRoutes.subscriptionMenu(bank)); // the profile's subscription
        config(data, "USER_PROFILE_DETAIL_CUSTOMIZATION", AccountsRoutes.profileSwitch(bank, "USER_PROFILE_DETAIL_CUSTOMIZATION"));
        config(data, "CUSTOMER_FEATURE_LIST", AccountsRoutes.profileSwitch(bank, "CROSSBORDER_PAYMENT_INR")
                ? J.arr("CROSSBORDER_PAYMENT_INR") : new JsonArray()); // the profile's cross-border row (AccountsRoutes)
        config(data, "SHARE_VIA_QR_AND_TEXT", true); // the card's "Share account" opens the text and QR sheet
        config(data, "BANK_ACCOUNT_OPERATIONS", J.arr(J.obj("code", "STVIEW", "name", "Statement", "icon", ""),
                J.obj("code", "SHARE_ACCOUNT_INFO", "name", "Share account", "icon", "")).toString());
        // quick links (QuickLinksUc): how many are shown, which menu codes lead, which never appear
        config(data, "QUICK_LINKS_VISIBLE_COUNT", 4);
        config(data, "QUICK_LINKS_INITIAL_ORDER_LIST", J.arr("FT", "STVIEW"));
        config(data, "QUICK_LINK_EXCLUSION_LIST", J.arr("ACCOUNT_HOME", "ACCOUNT_MORE"));
        // the group and channel a push that comes in while the app runs is posted under (MyFirebaseMessagingService)
        config(data, "NOTIFICATION_GROUP_KEY", "com.dalbetra.manjushreefinance.ALERTS");
        config(data, "NOTIFICATION_GROUP_TITLE", "Alerts");
        config(data, "NOTIFICATION_GROUP_MESSAGE", "Messages from the bank");
        return J.obj(
                "success", true,
                "message", "App config obtained.",
                "data", data,
                "versionId", bank.serverVersion,
                "sessionTimeoutDuration", bank.sessionTimeout.getSeconds(),
                "fixedMenus", new JsonArray(),
                "specialMerchants", new JsonArray(),
                "paymentMerchants", new JsonArray(),
                "menus", new JsonArray());
    }

    /** A tutorial's page (its title and what it shows); 404 for a tutorial the bank does not have. */
    private static BankServer.Reply videoPage(Bank bank, String file) {
        for (Bank.Offer v : bank.videoTutorials) {
            if (file.equals(v.id + ".html")) {
                String page = "<html><head><title>" + v.name + "</title></head><body><h2>" + v.name + "</h2><p>"
                        + v.description + "</p></body></html>";
                return new BankServer.Reply(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return new BankServer.Reply(404, "text/plain", new byte[0]);
    }

    private static void config(JsonArray data, String key, Object value) {
        data.add(J.obj("paramKey", key, "paramValue", value));
    }

    private static JsonObject initialData(BankServer server, Bank bank) {
        JsonArray apis = new JsonArray();
        for (Map.Entry<String, String> e : server.routeUrls().entrySet()) {
            apis.add(J.obj("code", e.getKey(), "url", e.getValue()));
        }
        JsonArray dynamic = new JsonArray();
        // InitialData reads these with toString(), so numbers go as strings
        config(dynamic, "INITIAL_STATEMENT_DATE_RANGE", "30");
        // activation checks the account number, then the date of birth (ActivationRoutes)
        config(dynamic, "ACTIVATION_KYC_VERIFICATION_FORM", "DATE_OF_BIRTH");
        // the home tab shows each menu named here as a row of its submenus (Seed's BANKING)
        config(dynamic, "DASHBOARD_DYNAMIC_VIEW_MENUS", J.arr("BANKING"));
        // dispute reports look back this many days (DigitalBankingRoutes' disputes); e-vouchers ask the source of
        // funds from this amount on and take at most this many cheques
        config(dynamic, "MAX_DISPUTE_TXN_DAYS_INTERVAL", "60");
        config(dynamic, "MAX_DISPUTE_CREATION_DAYS_INTERVAL", "60");
        config(dynamic, "EVOUCHER_SOURCE_AMOUNT", "100000");
        config(dynamic, "MAX_EVOUCHER_CHEQUE_DEPOSIT_COUNT", "3");
        // from this deposit amount on, an e-voucher asks for the depositor's document
        config(dynamic, "EVOUCHER_DOCUMENT_UPLOAD_LIMIT_AMOUNT", "100000");
        return J.ok("Initial Data obtained successfully.",
                "otpSenders", J.arr("MANJUSHREE", "34050"),
                "otpLength", 6,
                "resendOtpHaltTime", 60,
                "invoiceFooter", "Thank you for banking with " + Bank.BANK_NAME,
                "invoiceContact", Bank.BANK_NAME + ", Kathmandu, Tel: " + bank.contactDetails.get(0),
                "middlewareBaseUrl", server.url(Base.MIDDLEWARE),
                "bankCode", Bank.BANK_CODE,
                "bankName", Bank.BANK_NAME,
                "apis", apis,
                "txnPasswordMode", "PLAIN",
                "securityQuestionMode", bank.securityQuestionMode,
                "isSecurityQuestionMandatory", bank.securityQuestionMandatory ? "Y" : "N",
                "enableFoneCredit", bank.foneLoan ? "Y" : "N", // the app reads it as its fone loan flag (InitialData)
                "enableFoneLoan", bank.foneLoan ? "Y" : "N",
                "enableCreditScore", AccountsRoutes.offersCreditScore(bank) ? "Y" : "N", // the home tab's credit score card
                "fonepayP2mConsentRequired", AccountsRoutes.consentsQr(bank).isEmpty() ? "N" : "Y", // AccountsRoutes
                "enforceKycSubmission", "N",
                "enforceEmailVerification", bank.enforceEmailVerification ? "Y" : "N",
                "ownAccountTxnPasswordVerify", "Y",
                "recurringDepositAcceptableAmount", J.arr("500"), // a recurring installment is a multiple of it
                "documentFileSizeMb", "2",
                "reportProblemFileSizeMb", 2,
                "reportProblemFileCount", 3,
                "androidVersionNumber", "4.0.0",
                "socialNetworks", new JsonArray(),
                "dynamicConfig", dynamic);
    }

    private static JsonObject policy(Bank bank, String type) {
        String content = type == null ? null : bank.policies.get(type.toUpperCase());
        if (content == null) return J.fail("1", "The requested content is not available.", "type", type);
        return J.ok("Content obtained.", "type", type, "content", content);
    }
}
