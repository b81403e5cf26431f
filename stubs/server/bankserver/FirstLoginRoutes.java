/*
 * Stand-in of the bank's server: what a login can require before the dashboard (FirstLoginRepoImpl of the app)
 * and the renewal of an expired mobile banking subscription.
 *
 * A customer whose password or MPIN must be changed (first login: passwordStatusCode FL / txnPasswordStatusCode
 * TFL, or expired: PE / TPE) gets a token at login and changes them here (FLCP, FLCTP; FLSTP sets a missing
 * MPIN): the old one must match, the new one must pass the bank's policy and differ from the old.
 *
 * A customer whose subscription has expired (Customer.subscriptionExpiresOn before today; login answers its
 * subscriptionExpiredCode, 223 or 300) gets a userToken at login; BOOK_ACCOUNT_RENEWAL_CHARGE books the renewal
 * charge with it, and ACCOUNT_RENEWAL_CHARGE (booking id and MPIN) takes the charge from the primary account,
 * extends the subscription by a year from today and answers as a successful login.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class FirstLoginRoutes implements Routes {

    /** What renewing the mobile banking subscription costs. */
    static final BigDecimal RENEWAL_CHARGE = new BigDecimal("500.00");

    @Override
    public void register(BankServer server, Bank bank) {
        LoginAreaState st = LoginAreaState.of(bank);
        seed(bank);

        // the terms pages the login screens load from the base URL
        server.publicRoute(null, Base.ROOT, "smartstatic/login_tc.html", r -> html("Terms and Conditions",
                "By using " + Bank.BANK_NAME + " mobile banking you agree to keep your password and MPIN secret."));
        // the notice the splash shows before login when the bank sets one (ROADBLOCK_URL of appconfig.json)
        server.publicRoute(null, Base.ROOT, "smartstatic/roadblock.html", r -> bank.roadBlockNotice == null
                ? new BankServer.Reply(404, "text/plain", new byte[0]) : html("Notice", bank.roadBlockNotice));
        server.publicRoute(null, Base.ROOT, "smartstatic/permission_terms.html", r -> html("App permissions",
                "The app uses the phone, SMS and camera permissions for verification and document upload."));

        BankServer.Handler changePassword = r -> ServicesRoutes.changed(bank, r.customer(),
                changePassword(r.customer(), r), "CHANGE_PASSWORD", "Login password");
        server.protectedRoute("FLCP", Base.BANKSMART, "v2/request/change/password", changePassword);
        server.protectedRoute("FIRST_LOGIN_CHANGE_PASSWORD_OTP_VALIDATION", Base.BANKSMART, "v2/change/password",
                changePassword);
        BankServer.Handler changeMpin = r -> ServicesRoutes.changed(bank, r.customer(),
                changeMpin(r.customer(), r, false), "CHANGE_MPIN", "MPIN");
        server.protectedRoute("FLCTP", Base.BANKSMART, "v2/request/change/mpin", changeMpin);
        server.protectedRoute("FIRST_LOGIN_CHANGE_TXN_PASSWORD_OTP_VALIDATION", Base.BANKSMART, "v2/change/mpin",
                changeMpin);
        server.protectedRoute("FLSTP", Base.BANKSMART, "v2/request/set/mpin", r -> changeMpin(r.customer(), r, true));

        server.publicRoute("BOOK_ACCOUNT_RENEWAL_CHARGE", Base.BANKSMART, "v2/book/login/charge", r -> {
            Bank.Customer c = bank.renewalTokens.get(r.str("userToken"));
            if (c == null || !bank.subscriptionExpired(c)) {
                return J.fail("1", "Please login again to renew your subscription.");
            }
            Bank.Account from = c.primaryAccount();
            if (from == null || from.balance.compareTo(RENEWAL_CHARGE) < 0) {
                return J.fail("1", "Your account has insufficient balance for the renewal charge.");
            }
            LoginAreaState.Renewal renewal = new LoginAreaState.Renewal(st.newBookingId(), c, RENEWAL_CHARGE);
            st.renewals.put(renewal.bookingId, renewal);
            return J.ok("A renewal charge of NPR " + Views.money(RENEWAL_CHARGE) + " will be taken from your account "
                            + from.number + ".",
                    "bookingId", renewal.bookingId, "bookingDate", bank.today().format(Views.DATE),
                    "chargeInfo", J.obj("type", "RENEWAL", "amount", Views.money(RENEWAL_CHARGE)),
                    "charge", Views.money(RENEWAL_CHARGE), "payableAmount", Views.money(RENEWAL_CHARGE),
                    "pinValidationMode", "TXN_PIN");
        });
        server.publicRoute("ACCOUNT_RENEWAL_CHARGE", Base.BANKSMART, "v2/login/charge", r -> {
            LoginAreaState.Renewal renewal = st.renewals.get(r.str("bookingId"));
            if (renewal == null) return numeric(J.fail("1", "Your renewal request has expired. Please login again."));
            Bank.Customer c = renewal.customer;
            if (!LoginRoutes.mpinMatches(c, r.str("txnPassword"))) {
                return numeric(J.fail("1", "The MPIN you have entered is incorrect.", "valid", false));
            }
            Bank.Account from = c.primaryAccount();
            synchronized (bank) {
                if (from.balance.compareTo(renewal.amount) < 0) {
                    return numeric(J.fail("1", "Your account has insufficient balance for the renewal charge."));
                }
                bank.post(from, bank.nowLocal().withNano(0), "DR", renewal.amount, "Mobile banking renewal charge",
                        "Subscription renewal");
            }
            st.renewals.remove(renewal.bookingId);
            c.subscriptionExpiresOn = bank.today().plusYears(1);
            bank.renewalTokens.values().removeIf(x -> x == c);
            Bank.Session s = bank.openSession(c, "");
            String lastLogin = c.lastLoginTime;
            c.lastLoginTime = bank.nowLocal().format(Views.DATE_TIME);
            JsonObject answer = LoginRoutes.success(bank, c, s, lastLogin);
            answer.addProperty("message", "Your mobile banking subscription has been renewed till "
                    + c.subscriptionExpiresOn.format(Views.DATE) + ".");
            return numeric(answer);
        });
    }

    /** Customers of these jobs: a first login that must change both, an expired login password, and two expired subscriptions. */
    private static void seed(Bank bank) {
        Bank.Customer shyam = bank.addCustomer("9841000006", "Shyam@123", "1111", "9841000006", "Shyam Karki",
                "shyam.karki@mail.example");
        shyam.passwordStatusCode = "FL";
        shyam.txnPasswordStatusCode = "TFL";
        bank.openAccount(shyam, "0010100012352001", Bank.AccountKind.SAVINGS, "Normal Saving Account", "SA001", "NPR",
                "9000.00", "6.50");

        Bank.Customer renu = bank.addCustomer("9841000007", "Renu@1234", "2222", "9841000007", "Renu Shahi",
                "renu.shahi@mail.example");
        renu.subscriptionExpiresOn = bank.today().minusDays(10);
        bank.openAccount(renu, "0010100012353001", Bank.AccountKind.SAVINGS, "Normal Saving Account", "SA001", "NPR",
                "8000.00", "6.50");

        Bank.Customer anil = bank.addCustomer("9841000008", "Anil@1234", "3333", "9841000008", "Anil Shrestha",
                "anil.shrestha@mail.example");
        anil.hasSecurityQuestion = false;
        bank.openAccount(anil, "0010100012354001", Bank.AccountKind.SAVINGS, "Normal Saving Account", "SA001", "NPR",
                "23000.00", "6.50");

        Bank.Customer hira = bank.addCustomer("9841000012", "Hira@1234", "5555", "9841000012", "Hira Gurung",
                "hira.gurung@mail.example");
        hira.passwordStatusCode = "PE";
        bank.openAccount(hira, "0010100012356001", Bank.AccountKind.SAVINGS, "Normal Saving Account", "SA001", "NPR",
                "12000.00", "6.50");

        Bank.Customer kamal = bank.addCustomer("9841000009", "Kamal@123", "4321", "9841000009", "Kamal Bista",
                "kamal.bista@mail.example");
        kamal.subscriptionExpiresOn = bank.today().minusMonths(2);
        kamal.subscriptionExpiredCode = 300;
        bank.openAccount(kamal, "0010100012355001", Bank.AccountKind.SAVINGS, "Normal Saving Account", "SA001", "NPR",
                "6000.00", "6.50");
    }

    private static BankServer.Reply html(String title, String text) {
        String page = "<html><head><title>" + title + "</title></head><body><h2>" + title + "</h2><p>" + text
                + "</p></body></html>";
        return new BankServer.Reply(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** LoginApi.code is a number. */
    private static JsonObject numeric(JsonObject answer) {
        answer.addProperty("code", Integer.parseInt(answer.get("code").getAsString()));
        return answer;
    }

    /** The value sent plain, or encrypted like the login credentials. */
    private static String plain(String sent) {
        String decrypted = Crypto.decrypt(sent);
        return decrypted == null ? sent : decrypted;
    }

    private static boolean matches(String stored, String sent) {
        return !sent.isEmpty() && (stored.equals(sent) || stored.equals(plain(sent)));
    }

    private static JsonObject changePassword(Bank.Customer c, Request r) {
        String oldPassword = r.str("oldPassword", "currentPassword");
        String newPassword = r.str("newPassword", "password");
        String confirm = r.str("confirmNewPassword", "confirmPassword");
        if (!matches(c.password, oldPassword)) {
            return J.fail("1", "The current password you have entered is incorrect.", "invalidLogin", true);
        }
        if (!confirm.isEmpty() && !confirm.equals(newPassword)) {
            return J.fail("1", "The new password and its confirmation differ.");
        }
        if (newPassword.equals(c.password)) return J.fail("1", "The new password must differ from the current one.");
        JsonObject check = ActivationRoutes.checkPassword(newPassword);
        if (!check.get("success").getAsBoolean()) return check;
        synchronized (c) {
            c.password = newPassword;
            c.passwordStatusCode = "PA";
        }
        return J.ok("Your login password has been changed.");
    }

    private static JsonObject changeMpin(Bank.Customer c, Request r, boolean setting) {
        String newMpin = r.str("newPassword", "newTxnPassword", "txnPassword", "mpin");
        String confirm = r.str("confirmNewPassword", "confirmTxnPassword");
        if (!setting && !matches(c.mpin, r.str("oldPassword", "oldTxnPassword"))) {
            return J.fail("1", "The current MPIN you have entered is incorrect.", "invalidLogin", true);
        }
        if (!confirm.isEmpty() && !confirm.equals(newMpin)) return J.fail("1", "The new MPIN and its confirmation differ.");
        if (!LoginAreaState.MPIN_POLICY.matcher(newMpin).matches()) return J.fail("1", "MPIN must be 4 digits.");
        if (!setting && newMpin.equals(c.mpin)) return J.fail("1", "The new MPIN must differ from the current one.");
        synchronized (c) {
            c.mpin = newMpin;
            c.txnPasswordStatusCode = "TPA";
        }
        return J.ok(setting ? "Your MPIN has been set." : "Your MPIN has been changed.");
    }
}
