/*
 * Stand-in of the bank's server: forgot password (ForgotPasswordRepoImpl of the app). The customer's username
 * (mobile number) starts it: an OTP goes by SMS and an activation token names the flow in every later step. Then
 * the OTP, one of the customer's account numbers, the security answers (or the security images picked at
 * setup, SecurityRoutes), a new password by the bank's policy and a new MPIN; FORGOT_PASSWORD_CONFIRM sets both.
 * A customer without an account skips the account and the MPIN. Three wrong security answers block the reset.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

final class ForgotPasswordRoutes implements Routes {

    static final String AC_HOLDER = "REG_AC_HOLDER_FORGOT_PASSWORD";
    static final String NO_ACCOUNT = "REG_NO_AC_FORGOT_PASSWORD";
    private static final int MAX_WRONG_ANSWERS = 3;

    @Override
    public void register(BankServer server, Bank bank) {
        LoginAreaState st = LoginAreaState.of(bank);

        server.publicRoute("FORGOT_PASSWORD_USERNAME_VALIDATION", Base.BANKSMART,
                "v2/forgot/password/username/validation", r -> validateUsername(bank, st, r));
        server.publicRoute("FORGOT_PASSWORD_OTP_VERIFICATION", Base.BANKSMART, "v2/forgot/password/otp/validation",
                r -> {
                    LoginAreaState.Flow f = st.flow(r.str("activationToken"));
                    if (f == null) return J.fail("111", "Your session has expired. Please start again.");
                    Bank.Customer c = bank.customer(f.username);
                    if (c == null || !bank.verifyOtp(c, "FORGOT_PASSWORD", r.str("otpCode"))) {
                        return J.fail("2", "The OTP you have entered is invalid. Please try again.");
                    }
                    f.otpVerified = true;
                    return J.ok("The OTP has been verified.", "userType", f.userType, "attemptLeft", "");
                });
        BankServer.Handler details = r -> validateAccount(bank, st, r);
        server.publicRoute("FORGOT_PASSWORD_ACCOUNT_VALIDATION", Base.BANKSMART, "v2/forgot/password/validate/account",
                details);
        server.publicRoute("FORGOT_PASSWORD_VALIDATE_DETAILS", Base.BANKSMART, "v2/forgot/password/validate/details",
                details);
        // FORGOT_PASSWORD_ANSWER_VERIFICATION and FORGOT_PASSWORD_VERIFY_IMAGE share the path
        server.publicRoute("FORGOT_PASSWORD_ANSWER_VERIFICATION", Base.BANKSMART, "v2/forgot/password/validate/answer",
                r -> verifyAnswers(bank, st, r));
        server.publicRoute("FORGOT_PASSWORD_VALIDATE_PASSWORD", Base.BANKSMART,
                "v2/forgot/password/validate/password", r -> validatePassword(st, r));
        server.publicRoute("FORGOT_PASSWORD_CONFIRM", Base.BANKSMART, "v2/forgot/password/confirmation",
                r -> confirm(bank, st, r));
    }

    private static JsonObject validateUsername(Bank bank, LoginAreaState st, Request r) {
        Bank.Customer c = bank.customer(ActivationRoutes.mobile(r.str("username")));
        if (c == null) {
            return J.fail("1", "No mobile banking user is registered with this mobile number.", "attemptLeft", "");
        }
        if (c.locked) return J.fail("3", "Your account has been locked. Please contact the bank to unlock it.");
        LoginAreaState.Flow f = st.startFlow(c.username, c.accounts.isEmpty() ? NO_ACCOUNT : AC_HOLDER);
        bank.sendOtp(c, "FORGOT_PASSWORD");
        return J.ok("An OTP has been sent to your registered mobile number " + c.maskedMobile() + ".",
                "activationToken", f.token, "userType", f.userType, "smsVerification", "N", "attemptLeft", "");
    }

    private static JsonObject validateAccount(Bank bank, LoginAreaState st, Request r) {
        LoginAreaState.Flow f = st.flow(r.str("activationToken"));
        if (f == null || !f.otpVerified) return J.fail("111", "Your session has expired. Please start again.");
        Bank.Customer c = bank.customer(f.username);
        if (c == null || c.account(r.str("accountNumber")) == null) {
            f.wrongDetails++;
            int left = Math.max(0, MAX_WRONG_ANSWERS - f.wrongDetails);
            return J.fail("101", "The account number does not belong to you. You have " + left
                    + (left == 1 ? " attempt" : " attempts") + " left.", "attemptLeft", String.valueOf(left),
                    "navigateToContactUs", left == 0);
        }
        f.detailsVerified = true;
        return J.ok("Your account has been verified.", "userType", f.userType, "attemptLeft", "");
    }

    private static JsonObject verifyAnswers(Bank bank, LoginAreaState st, Request r) {
        LoginAreaState.Flow f = st.flow(r.str("activationToken"));
        if (f == null || !f.otpVerified) return J.fail("111", "Your session has expired. Please start again.");
        if (AC_HOLDER.equals(f.userType) && !f.detailsVerified) {
            return J.fail("1", "Please verify your account first.");
        }
        if (f.wrongDetails >= MAX_WRONG_ANSWERS) {
            return J.fail("1", "You have answered wrongly too many times. Please start again.", "blocked", "Y");
        }
        Map<String, String> sent = SecurityRoutes.answersOf(r);
        boolean ok;
        if (SecurityRoutes.imageMode(bank)) {
            List<String> chosen = st.chosenImages(f.username);
            ok = !chosen.isEmpty() && new HashSet<>(chosen).equals(sent.keySet());
        } else {
            Map<String, String> mine = st.answers.get(f.username);
            ok = mine != null && !sent.isEmpty();
            if (ok) {
                for (Map.Entry<String, String> e : sent.entrySet()) {
                    String expected = mine.get(e.getKey());
                    if (expected == null || !expected.equalsIgnoreCase(e.getValue().trim())) ok = false;
                }
            }
        }
        if (!ok) {
            f.wrongDetails++;
            int left = MAX_WRONG_ANSWERS - f.wrongDetails;
            if (left <= 0) {
                return J.fail("1", "You have answered wrongly too many times. Please start again.", "blocked", "Y");
            }
            return J.fail("1", "The answer does not match. You have " + left + (left == 1 ? " attempt" : " attempts")
                    + " left.", "retry", true, "blocked", "N");
        }
        f.answersVerified = true;
        return J.ok("Your answers have been verified.");
    }

    private static JsonObject validatePassword(LoginAreaState st, Request r) {
        LoginAreaState.Flow f = st.flow(r.str("activationToken"));
        if (f == null || !f.otpVerified) return J.fail("111", "Your session has expired. Please start again.");
        String value = r.str("password");
        if ("MPIN".equalsIgnoreCase(r.str("passwordType"))) {
            if (!LoginAreaState.MPIN_POLICY.matcher(value).matches()) return J.fail("1", "MPIN must be 4 digits.");
            f.mpin = value;
            return J.ok("The MPIN is valid.");
        }
        JsonObject check = ActivationRoutes.checkPassword(value);
        if (!check.get("success").getAsBoolean()) return check;
        f.password = value;
        return J.ok("The password is valid.");
    }

    private static JsonObject confirm(Bank bank, LoginAreaState st, Request r) {
        LoginAreaState.Flow f = st.flow(r.str("activationToken"));
        if (f == null || !f.otpVerified || f.password == null) {
            return J.fail("111", "Your session has expired. Please start again.");
        }
        Bank.Customer c = bank.customer(f.username);
        if (c == null) return J.fail("1", "No mobile banking user is registered with this mobile number.");
        boolean accountHolder = AC_HOLDER.equals(f.userType);
        if (accountHolder && (!f.detailsVerified || f.mpin == null)) {
            return J.fail("1", "Please complete every step first.");
        }
        if (!st.answers.containsKey(c.username) && !st.chosenImages.containsKey(c.username) || f.answersVerified) {
            synchronized (c) {
                c.password = f.password;
                if (accountHolder) c.mpin = f.mpin;
                c.failedLogins = 0;
            }
            st.flows.remove(f.token);
            return J.ok("Your password has been reset. Please login with your new password.");
        }
        return J.fail("1", "Please answer your security questions first.");
    }
}
