/*
 * Stand-in of the bank's server: activation of mobile banking (ActivationRepoImplV6 of the app) and the
 * self-registration of a new customer, the customer registration requests (CustomerRegistrationRepoImpl) and the
 * wallet registration of a registered customer without an account.
 *
 * Activation: VALIDATE_USERNAME takes the mobile number. A customer who already has mobile banking is refused
 * (the username is taken); a customer of the bank without mobile banking (a prospect, seeded below) goes on as
 * REG_AC_HOLDER; an unknown valid mobile number is a new customer, REG_NO_AC (self-registration). Either way an
 * OTP is sent by SMS and an activation token handed out; each later step names the flow by that token. The OTP
 * (ACTIVATION_TOKEN_VALIDATION), then the account number and the date of birth or citizenship number of the
 * prospect (ACTIVATION_VALIDATE_ACCOUNT_DETAILS / _VALIDATION), or the personal details of the new customer, the
 * password by the bank's policy (ACTIVATION_VALIDATE_PASSWORD), and ACTIVATION_CONFIRMATION with the MPIN opens
 * mobile banking: the customer can log in, on the device that activated.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

final class ActivationRoutes implements Routes {

    static final String AC_HOLDER = "REG_AC_HOLDER";
    static final String NEW_CUSTOMER = "REG_NO_AC";
    private static final int MAX_WRONG_DETAILS = 3;

    @Override
    public void register(BankServer server, Bank bank) {
        LoginAreaState st = LoginAreaState.of(bank);
        seed(st);
        // the login page's "more" entries
        bank.publicMenus.add(new Bank.Menu("NOT_ACTIVATED_YET", "Activate Mobile Banking",
                "Register for mobile banking", "LOGIN_MORE", "mainmenu"));
        bank.publicMenus.add(new Bank.Menu("FORGOT_PASSWORD", "Forgot Password", "Reset your password", "LOGIN_MORE",
                "mainmenu"));
        bank.publicMenus.add(new Bank.Menu("ACCOUNT_RECOVERY", "Account Recovery", "Unable to login?", "LOGIN_MORE",
                "mainmenu"));
        bank.publicMenus.add(new Bank.Menu("CUSTOMER_REGISTRATION", "Register", "Register as a new customer",
                "LOGIN_MORE", "mainmenu"));

        server.publicRoute("VALIDATE_USERNAME", Base.BANKSMART, "v2/user/activation/username/validate",
                r -> validateUsername(bank, st, r));
        server.publicRoute("ACTIVATION_GENERATE_OTP", Base.BANKSMART, "v2/activation/otp/request",
                r -> resendOtp(st, r));
        server.publicRoute("ACTIVATION_RESEND_OTP", Base.BANKSMART, "v2/resend/otp", r -> resendOtp(st, r));
        server.publicRoute("ACTIVATION_GENERATE_OTP_AFTER_SMS_VERIFY", Base.BANKSMART, "v2/user/activation/otp/send",
                r -> resendOtp(st, r));
        server.publicRoute("ACTIVATION_TOKEN_VALIDATION", Base.BANKSMART, "v2/user/activation/otp/validation",
                r -> validateOtp(bank, st, r));
        server.publicRoute("ACTIVATION_VALIDATE_ACCOUNT_VALIDATION", Base.BANKSMART,
                "v2/user/activation/validate/account", r -> validateDetails(st, r));
        server.publicRoute("ACTIVATION_VALIDATE_ACCOUNT_DETAILS", Base.BANKSMART,
                "v2/user/activation/validate/details", r -> validateDetails(st, r));
        server.publicRoute("ACTIVATION_VALIDATE_PASSWORD", Base.BANKSMART, "v2/user/activation/validate/password",
                r -> validatePassword(st, r));
        server.publicRoute("ACTIVATION_CONFIRMATION", Base.BANKSMART, "v2/user/activation/confirmation",
                r -> confirm(bank, st, r));
        server.publicRoute("ACTIVATION_REGISTRATION_CHARGE_INFO", Base.BANKSMART, "v2/registration/charge/info",
                r -> J.ok("No charge applies to this registration."));
        server.publicRoute("PSWD_VALIDATION", Base.BANKSMART, "v2/request/password/validation",
                r -> checkPassword(r.str("password")));

        server.publicRoute("CUSTOMER_REGISTRATION_VERIFY_MOBILE", Base.BANKSMART, "registration/request",
                r -> registrationVerifyMobile(bank, st, r));
        server.publicRoute("CUSTOMER_REGISTRATION_GENERATE_OTP", Base.BANKSMART, "registration/request/otp",
                r -> registrationOtp(bank, st, r));
        server.publicRoute("CUSTOMER_REGISTRATION", Base.BANKSMART, "registration", r -> registrationConfirm(bank, st, r));

        server.protectedRoute("WALLET_REGISTRATION", Base.BANKSMART, "v2/wallet/register", r -> {
            Bank.Customer c = r.customer();
            if (!c.accounts.isEmpty() || c.wallet) return J.fail("1", "You are already registered for a wallet.");
            String mpin = r.str("mpin", "txnPassword");
            if (!LoginAreaState.MPIN_POLICY.matcher(mpin).matches()) return J.fail("1", "MPIN must be 4 digits.");
            synchronized (c) {
                c.mpin = mpin;
                c.wallet = true;
            }
            return J.ok("You have been registered for the wallet. Please login again to use it.");
        });
        server.protectedRoute("ACTIVATION_CHECK_USERNAME", Base.BANKSMART, "v2/user/check/username",
                r -> bank.customer(mobile(r.str("username"))) == null
                        ? J.ok("The username is available.")
                        : J.fail("1", "This username is already taken."));
    }

    /** Customers of the bank who have accounts but no mobile banking yet. */
    private static void seed(LoginAreaState st) {
        st.prospects.put("9841000010", new LoginAreaState.Prospect("9841000010", "Bikash Rai",
                "bikash.rai@mail.example", "0010100012350001", LocalDate.of(1990, 5, 15), "27-01-71-12345",
                "Normal Saving Account", "15000.00"));
        st.prospects.put("9841000011", new LoginAreaState.Prospect("9841000011", "Sunita Lama",
                "sunita.lama@mail.example", "0010100012351001", LocalDate.of(1985, 11, 2), "05-02-69-54321",
                "Normal Saving Account", "42000.00"));
    }

    /** The 10-digit mobile number in what the app sent (the country code may come first). */
    static String mobile(String username) {
        String digits = username == null ? "" : username.replaceAll("\\D", "");
        if (digits.length() > 10 && digits.startsWith("977")) digits = digits.substring(3);
        return digits;
    }

    /** A customer record that only carries the mobile number, to send an OTP to someone not yet a customer. */
    static Bank.Customer addressee(String mobile) {
        return new Bank.Customer("0", mobile, "", "", mobile, "", "");
    }

    static JsonObject checkPassword(String password) {
        return LoginAreaState.PASSWORD_POLICY.matcher(password == null ? "" : password).matches()
                ? J.ok("The password is valid.")
                : J.fail("1", "Password must have at least 8 characters with a letter, a digit and a symbol.");
    }

    private static JsonObject validateUsername(Bank bank, LoginAreaState st, Request r) {
        String mobile = mobile(r.str("username", "mobileNumber"));
        if (!mobile.matches("9[678]\\d{8}")) {
            return J.fail("1", "Please enter a valid mobile number.", "attemptLeft", "");
        }
        if (bank.customer(mobile) != null) {
            return J.fail("1", "This mobile number is already registered for mobile banking. Please login with your "
                    + "username and password.", "attemptLeft", "");
        }
        String type = st.prospects.containsKey(mobile) ? AC_HOLDER : NEW_CUSTOMER;
        LoginAreaState.Flow f = st.startFlow(mobile, type);
        f.details.put("deviceId", r.str("deviceId"));
        bank.sendOtp(addressee(mobile), "ACTIVATION");
        return J.ok("An OTP has been sent to your mobile number " + addressee(mobile).maskedMobile() + ".",
                "activationToken", f.token, "userType", type, "smsVerification", "N", "chargeDetail", "",
                "attemptLeft", "");
    }

    private static JsonObject resendOtp(LoginAreaState st, Request r) {
        LoginAreaState.Flow f = st.flow(r.str("activationToken"));
        if (f == null) return J.fail("111", "Your session has expired. Please start again.", "attemptLeft", "");
        return J.ok("A new OTP has been sent to your mobile number.", "activationToken", f.token,
                "userType", f.userType, "smsVerification", "N", "chargeDetail", "", "attemptLeft", "");
    }

    private static JsonObject validateOtp(Bank bank, LoginAreaState st, Request r) {
        LoginAreaState.Flow f = st.flow(r.str("activationToken"));
        if (f == null) return J.fail("111", "Your session has expired. Please start again.", "attemptLeft", "");
        if (!bank.verifyOtp(addressee(f.username), "ACTIVATION", r.str("otpCode"))) {
            return J.fail("2", "The OTP you have entered is invalid. Please try again.", "attemptLeft", "");
        }
        f.otpVerified = true;
        return J.ok("The OTP has been verified.", "userType", f.userType, "activationToken", f.token,
                "attemptLeft", "");
    }

    /**
     * The prospect's account number first (then the app asks the date of birth), then the date of birth or the
     * citizenship number; for a new customer, the personal details. Three wrong answers end the activation.
     */
    private static JsonObject validateDetails(LoginAreaState st, Request r) {
        LoginAreaState.Flow f = st.flow(r.str("activationToken"));
        if (f == null || !f.otpVerified) {
            return J.fail("111", "Your session has expired. Please start again.", "attemptLeft", "");
        }
        if (f.wrongDetails >= MAX_WRONG_DETAILS) {
            return J.fail("104", "The details did not match too many times. Please contact the bank.",
                    "navigateToContactUs", true, "attemptLeft", "0");
        }
        if (NEW_CUSTOMER.equals(f.userType)) {
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (e.getValue().isJsonPrimitive()) f.details.put(e.getKey(), e.getValue().getAsString());
            }
            f.detailsVerified = true;
            return J.ok("Your details have been saved.", "userType", f.userType, "attemptLeft", "");
        }
        LoginAreaState.Prospect p = st.prospects.get(f.username);
        String account = r.str("accountNumber");
        String dob = r.str("dob", "dateOfBirth");
        String citizenship = r.str("citizenshipId", "citizenshipNumber");
        boolean accountOk = p != null && p.accountNumber.equals(account.trim());
        if (accountOk && dob.isEmpty() && citizenship.isEmpty()) {
            return J.ok("Your account has been verified. Please enter your date of birth.",
                    "navigateToDateOfBirth", true, "userType", f.userType, "attemptLeft", "");
        }
        boolean detailOk = accountOk && (!dob.isEmpty() && p.dateOfBirth.equals(Views.parseDate(dob))
                || !citizenship.isEmpty() && p.citizenshipId.equalsIgnoreCase(citizenship.trim()));
        if (!detailOk) {
            f.wrongDetails++;
            int left = MAX_WRONG_DETAILS - f.wrongDetails;
            String code = !accountOk ? "101" : !dob.isEmpty() ? "102" : "103";
            return J.fail(code, "The details you have entered do not match our records. You have " + left
                    + (left == 1 ? " attempt" : " attempts") + " left.", "attemptLeft", String.valueOf(left),
                    "navigateToContactUs", left == 0);
        }
        f.detailsVerified = true;
        f.details.put("accountNumber", p.accountNumber);
        return J.ok("Your details have been verified.", "userType", f.userType, "attemptLeft", "");
    }

    private static JsonObject validatePassword(LoginAreaState st, Request r) {
        LoginAreaState.Flow f = st.flow(r.str("activationToken"));
        if (f == null || !f.otpVerified) return J.fail("111", "Your session has expired. Please start again.");
        if (AC_HOLDER.equals(f.userType) && !f.detailsVerified) {
            return J.fail("1", "Please verify your account details first.");
        }
        JsonObject check = checkPassword(r.str("password"));
        if (!check.get("success").getAsBoolean()) return check;
        f.password = r.str("password");
        return J.ok("The password is valid.", "userType", f.userType);
    }

    private static JsonObject confirm(Bank bank, LoginAreaState st, Request r) {
        LoginAreaState.Flow f = st.flow(r.str("activationToken"));
        if (f == null || !f.otpVerified || f.password == null) {
            return J.fail("111", "Your session has expired. Please start again.");
        }
        if (!f.password.equals(r.str("loginPassword"))) return J.fail("1", "Please set your password again.");
        String mpin = r.str("txnPassword");
        if (AC_HOLDER.equals(f.userType) && !LoginAreaState.MPIN_POLICY.matcher(mpin).matches()) {
            return J.fail("1", "MPIN must be 4 digits.");
        }
        if (bank.customer(f.username) != null) {
            return J.fail("1", "This mobile number is already registered for mobile banking.");
        }
        Bank.Customer c;
        if (AC_HOLDER.equals(f.userType)) {
            LoginAreaState.Prospect p = st.prospects.remove(f.username);
            if (p == null) return J.fail("1", "Your account could not be found. Please contact the bank.");
            c = bank.addCustomer(f.username, f.password, mpin, p.mobile, p.name, p.email);
            bank.openAccount(c, p.accountNumber, Bank.AccountKind.SAVINGS, p.accountType, "SA001", "NPR",
                    p.openingBalance, "6.50");
        } else {
            String name = (str(f.details, "firstName") + " " + str(f.details, "middleName") + " "
                    + str(f.details, "lastName")).replaceAll("\\s+", " ").trim();
            c = bank.addCustomer(f.username, f.password, mpin, f.username, name.isEmpty() ? f.username : name,
                    str(f.details, "emailAddress"));
            if (!str(f.details, "gender").isEmpty()) c.gender = str(f.details, "gender");
        }
        String deviceId = r.str("deviceId");
        if (deviceId.isEmpty()) deviceId = str(f.details, "deviceId");
        if (!deviceId.isEmpty()) c.devices.add(deviceId);
        st.flows.remove(f.token);
        return J.ok("Your mobile banking has been activated. Please login with your username and password.");
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString();
    }

    // ---------------------------------------------------------------- customer registration

    private static JsonObject registrationVerifyMobile(Bank bank, LoginAreaState st, Request r) {
        String mobile = mobile(r.str("mobileNumber"));
        if (!mobile.matches("9[678]\\d{8}")) return J.fail("1", "Please enter a valid mobile number.");
        if (bank.customer(mobile) != null || st.prospects.containsKey(mobile)) {
            return J.fail("1", "This mobile number is already registered with the bank.");
        }
        LoginAreaState.Flow f = st.startFlow(mobile, NEW_CUSTOMER);
        return J.ok("Your mobile number can be registered.", "registrationId", f.token);
    }

    private static JsonObject registrationOtp(Bank bank, LoginAreaState st, Request r) {
        LoginAreaState.Flow f = st.flow(r.str("registrationId"));
        if (f == null) return J.fail("111", "Your session has expired. Please start again.");
        JsonObject check = checkPassword(r.str("loginPassword"));
        if (!check.get("success").getAsBoolean()) return check;
        f.password = r.str("loginPassword");
        bank.sendOtp(addressee(f.username), "REGISTRATION");
        return J.ok("An OTP has been sent to your mobile number.", "registrationId", f.token);
    }

    private static JsonObject registrationConfirm(Bank bank, LoginAreaState st, Request r) {
        LoginAreaState.Flow f = st.flow(r.str("registrationId"));
        if (f == null || f.password == null) return J.fail("111", "Your session has expired. Please start again.");
        if (!bank.verifyOtp(addressee(f.username), "REGISTRATION", r.str("otpCode"))) {
            return J.fail("2", "The OTP you have entered is invalid. Please try again.");
        }
        String name = (r.str("firstName") + " " + r.str("middleName") + " " + r.str("lastName"))
                .replaceAll("\\s+", " ").trim();
        bank.addCustomer(f.username, f.password, "", f.username, name.isEmpty() ? f.username : name,
                r.str("email", "emailAddress"));
        st.flows.remove(f.token);
        return J.ok("You have been registered. Please login with your mobile number and password.");
    }
}
