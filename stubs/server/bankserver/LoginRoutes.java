/*
 * Stand-in of the bank's server: login and logout, the login OTP, device reset and the terms a customer accepts
 * after login. The username, password and device id arrive encrypted as the app's StandardEncryption does it
 * (Crypto undoes it); the username may carry the country calling code in front. Answers follow what LoginUc
 * reads from LoginApi:
 *   wrong username or password  success false, invalidLogin true, code 1 (after 3 wrong passwords: locked)
 *   locked customer             success false, blocked "Y", code 3
 *   unknown device              success false, processingCode "UNAUTHORIZED", code 4  → device reset
 *   login OTP on                success false, code 2 until the OTP sent by SMS comes back in authCode
 *   subscription expired        success false, code 223 or 300 and a userToken for the renewal (FirstLoginRoutes)
 *   success                     success true, token (needed on every protected route), the customer's accounts
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class LoginRoutes implements Routes {

    @Override
    public void register(BankServer server, Bank bank) {
        server.publicRoute("LOGIN", Base.BANKSMART, "v2/app/login", r -> numericCode(login(bank, r)));
        server.protectedRoute("LOUT", Base.BANKSMART, "v2/logout", r -> {
            bank.closeSession(r.session.token);
            return J.ok("You have been logged out successfully.");
        });
        server.protectedRoute("LOGIN_TERMS_AND_CONDITION", Base.BANKSMART, "v2/accept/policy", r -> {
            r.customer().policyAccepted = true;
            return J.ok("Terms and conditions accepted.");
        });
        server.protectedRoute("FSUB", Base.BANKSMART, "v2/fcm/subscription", r -> J.ok("Subscribed."));

        // the MPIN check (app resume, biometric setup, before a transaction)
        BankServer.Handler mpin = r -> mpinMatches(r.customer(), r.str("mpin", "txnPin", "pin", "txnPassword", "transactionPin"))
                ? J.ok("MPIN verified successfully.")
                : J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP");
        server.protectedRoute("VTPN", Base.BANKSMART, "v2/request/mpin/verification", mpin);
        server.protectedRoute("MPIN_VERIFICATION", Base.BANKSMART, "v2/txn/mpin/verify", mpin);

        server.publicRoute("BOOK_RESET_DEVICE", Base.BANKSMART, "v2/book/reset/device", r -> bookResetDevice(bank, r));
        server.publicRoute("RESET_DEVICE_SEND_OTP", Base.BANKSMART, "v2/reset/device/send/otp", r -> {
            Bank.Customer c = customerOf(bank, r.str("username", "userName"));
            if (c == null || !bank.hasPendingOtp(c, "RESET_DEVICE") && !passwordMatches(c, r)) {
                return J.fail("1", "Please request the device reset again.");
            }
            bank.sendOtp(c, "RESET_DEVICE");
            return J.ok("An OTP has been sent to your registered mobile number " + c.maskedMobile() + ".",
                    "smsVerification", "N");
        });
        server.publicRoute("RESET_DEVICE", Base.BANKSMART, "v2/reset/device", r -> resetDevice(bank, r));
    }

    static Bank.Customer customerOf(Bank bank, String encryptedUsername) {
        for (String candidate : Crypto.usernameCandidates(encryptedUsername)) {
            Bank.Customer c = bank.customer(candidate);
            if (c != null) return c;
        }
        return null;
    }

    private static boolean passwordMatches(Bank.Customer c, Request r) {
        String password = Crypto.decrypt(r.str("password"));
        return password != null && password.equals(c.password);
    }

    /** The MPIN as sent plain, or encrypted like the other credentials. */
    static boolean mpinMatches(Bank.Customer c, String sent) {
        return !sent.isEmpty() && (sent.equals(c.mpin) || c.mpin.equals(Crypto.decrypt(sent)));
    }

    private static JsonObject login(Bank bank, Request r) {
        String username = r.str("userName", "username");
        if (username.isEmpty() || r.str("password").isEmpty() || r.str("deviceId").isEmpty()) {
            return J.fail("1", "Request parameter is missing. Please verify...", "valid", false);
        }
        Bank.Customer c = customerOf(bank, username);
        if (c != null && c.locked) {
            return J.fail("3", "Your account has been locked. Please contact the bank to unlock it.",
                    "valid", false, "blocked", "Y");
        }
        if (c == null || !passwordMatches(c, r)) {
            if (c == null) {
                return J.fail("1", "The username or password you have entered is incorrect. Please try again.",
                        "valid", false, "invalidLogin", true);
            }
            synchronized (c) {
                c.failedLogins++;
                if (c.failedLogins >= Bank.MAX_LOGIN_ATTEMPTS) {
                    c.locked = true;
                    return J.fail("3", "Your account has been locked after " + Bank.MAX_LOGIN_ATTEMPTS
                            + " wrong passwords. Please contact the bank to unlock it.", "valid", false, "blocked", "Y");
                }
                int left = Bank.MAX_LOGIN_ATTEMPTS - c.failedLogins;
                return J.fail("1", "The username or password you have entered is incorrect. You have " + left
                        + (left == 1 ? " attempt" : " attempts") + " left.", "valid", false, "invalidLogin", true);
            }
        }
        String deviceId = Crypto.decrypt(r.str("deviceId"));
        if (deviceId == null) {
            return J.fail("1", "Your Device ID could not be verified.", "valid", false);
        }
        synchronized (c) {
            if (!c.devices.isEmpty() && !c.devices.contains(deviceId)) {
                return J.fail("4", "This device is not registered for your account. Please reset your device to continue.",
                        "valid", false, "processingCode", "UNAUTHORIZED");
            }
        }
        if (c.loginOtp) {
            String otp = r.str("authCode", "otp");
            if (otp.isEmpty() || !bank.hasPendingOtp(c, "LOGIN")) {
                bank.sendOtp(c, "LOGIN");
                return J.fail("2", "Please enter the OTP sent to your registered mobile number " + c.maskedMobile() + ".",
                        "valid", false, "smsVerification", "Y");
            }
            if (!bank.verifyOtp(c, "LOGIN", otp)) {
                return J.fail("2", "The OTP you have entered is invalid. Please try again.", "valid", false);
            }
        }
        if (bank.subscriptionExpired(c)) {
            // the renewal books its charge with this token (BOOK_ACCOUNT_RENEWAL_CHARGE, FirstLoginRoutes)
            return J.fail(String.valueOf(c.subscriptionExpiredCode), "Your mobile banking subscription has expired. "
                    + "Please renew it to continue.", "valid", false, "userToken", bank.renewalToken(c));
        }
        synchronized (c) {
            c.failedLogins = 0;
            if (c.devices.isEmpty()) c.devices.add(deviceId);
        }
        Bank.Session s = bank.openSession(c, deviceId);
        String lastLogin = c.lastLoginTime;
        c.lastLoginTime = bank.nowLocal().format(Views.DATE_TIME);
        return success(bank, c, s, lastLogin);
    }

    /** LoginApi.code is a number, unlike ApiModel's. */
    private static JsonObject numericCode(JsonObject answer) {
        answer.addProperty("code", Integer.parseInt(answer.get("code").getAsString()));
        return answer;
    }

    static JsonObject success(Bank bank, Bank.Customer c, Bank.Session s, String lastLogin) {
        JsonArray accounts = new JsonArray();
        for (Bank.Account a : c.accounts) accounts.add(Views.account(bank, a, true));
        Bank.Account primary = c.primaryAccount();
        JsonObject o = J.ok("Login information obtained",
                "valid", true,
                "token", s.token,
                "customerLoginId", c.id,
                "customerName", c.name,
                "serverDate", bank.today().format(Views.DATE),
                "lastLoginTime", lastLogin,
                "passwordStatusCode", c.passwordStatusCode,
                "txnPasswordStatusCode", c.txnPasswordStatusCode,
                "hasTxnPassword", "Y",
                "hasAccount", c.accounts.isEmpty() && !c.wallet ? "N" : "Y",
                "primaryAccount", c.cardOnly ? "CARD" : c.accounts.isEmpty() && c.wallet ? "WALLET" : "BANK",
                "bankAccounts", accounts,
                "cardAccounts", new JsonArray(),
                "hasPolicyAccepted", c.policyAccepted ? "Y" : "N",
                "hasSecurityQuestion", c.hasSecurityQuestion ? "Y" : "N",
                "isBankKycVerified", "Y",
                "gcmEnabled", "Y",
                "maxFullStatementDaysInterval", String.valueOf(bank.maxStatementDays),
                "txnAuthMode", "TXN_PIN",
                "thirdpartyTxnAuthMode", "",
                "otpLength", 6,
                "activateFTNameValidation", "Y",
                "activateIBFTNameValidation", "Y",
                "hasFonepayMerchant", "N",
                "hasFonepayInterbankFundTransfer", bank.banks.size() > 1 ? "Y" : "N",
                "enableMobileIbftValidation", "N",
                "isEnableMobileIbft", "N",
                "bankCode", Bank.BANK_CODE,
                "bankName", Bank.BANK_NAME,
                "noOfLeaves", J.arr("10", "25", "50"),
                "scheduleTypeList", J.arr(J.obj("code", "DAILY", "name", "Daily"), J.obj("code", "WEEKLY", "name", "Weekly"),
                        J.obj("code", "MONTHLY", "name", "Monthly"), J.obj("code", "YEARLY", "name", "Yearly")),
                "schedulePaymentTypeList", J.arr(J.obj("code", "FT", "name", "Internal Fund Transfer")),
                "customerActivityTypes", J.arr(J.obj("id", 9, "customerActivityType", "Account Enquiry"),
                        J.obj("id", 4, "customerActivityType", "Fund Transfer"),
                        J.obj("id", 6, "customerActivityType", "Statement Request")),
                "modules", new JsonArray(),
                "countryChangeConsent", "N",
                "userToken", "");
        if (primary != null) o.addProperty("accountNumber", primary.number);
        return o;
    }

    private static JsonObject bookResetDevice(Bank bank, Request r) {
        Bank.Customer c = customerOf(bank, r.str("username", "userName"));
        if (c == null || !passwordMatches(c, r)) {
            return J.fail("1", "The username or password you have entered is incorrect. Please try again.");
        }
        if (c.locked) return J.fail("3", "Your account has been locked. Please contact the bank to unlock it.", "blocked", "Y");
        String mpin = r.str("txnPassword");
        if (!mpin.isEmpty() && !mpinMatches(c, mpin)) {
            return J.fail("1", "The MPIN you have entered is incorrect.");
        }
        String deviceId = Crypto.decrypt(r.str("deviceId"));
        if (deviceId != null) LoginAreaState.of(bank).deviceResets.put(deviceId, c);
        bank.sendOtp(c, "RESET_DEVICE");
        return J.ok("An OTP has been sent to your registered mobile number " + c.maskedMobile() + ".",
                "smsVerification", "N");
    }

    /** The OTP screen sends only the OTP and the device id: the customer is the one whose reset that device booked. */
    private static JsonObject resetDevice(Bank bank, Request r) {
        String deviceId = Crypto.decrypt(r.str("deviceId"));
        Bank.Customer c = r.str("username", "userName").isEmpty()
                ? deviceId == null ? null : LoginAreaState.of(bank).deviceResets.get(deviceId)
                : customerOf(bank, r.str("username", "userName"));
        if (c == null) return J.fail("1", "Please request the device reset again.");
        if (deviceId == null) return J.fail("1", "Your Device ID could not be verified.");
        if (!bank.verifyOtp(c, "RESET_DEVICE", r.str("otpCode", "otp", "authCode"))) {
            return J.fail("2", "The OTP you have entered is invalid. Please try again.", "statusCode", "IOTP",
                    "txnPasswordStatusCode", "IOTP");
        }
        synchronized (c) {
            c.devices.clear();
            c.devices.add(deviceId);
        }
        LoginAreaState.of(bank).deviceResets.remove(deviceId);
        return J.ok("Your device has been reset. Please login to continue.");
    }
}
