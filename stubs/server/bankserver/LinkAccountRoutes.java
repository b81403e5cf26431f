/*
 * Stand-in of the bank's server: linking a bank account to a customer registered by mobile number only (the
 * app's account-linking wizard, LINK_MY_ACCOUNT on the mobile-registered home). The bank's
 * accounts that no mobile-banking profile holds yet are kept here with their holder's name and mobile number.
 * LINK_ACCOUNT_VERIFY_ACCOUNT: the account must be one of them, registered with the customer's mobile number; it
 * answers a registration id and the account's type and holder. LINK_ACCOUNT_GENERATE_OTP sends an OTP by SMS (the app
 * asks right after the check), LINK_ACCOUNT_VERIFY_OTP checks it, LINK_ACCOUNT_SETUP_PIN (the MPIN as "txnPassword",
 * after the OTP was verified) sets the customer's MPIN and makes the account his.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class LinkAccountRoutes implements Routes {

    /** An account of the bank that no mobile-banking profile holds yet. */
    static final class CoreAccount {
        final String number;
        final String holder;
        final String mobile;
        final String balance;

        CoreAccount(String number, String holder, String mobile, String balance) {
            this.number = number;
            this.holder = holder;
            this.mobile = mobile;
            this.balance = balance;
        }
    }

    /** A registration: the customer, the account checked, and whether its OTP was verified. */
    private static final class Registration {
        final Bank.Customer customer;
        final CoreAccount account;
        boolean verified;

        Registration(Bank.Customer customer, CoreAccount account) {
            this.customer = customer;
            this.account = account;
        }
    }

    private static final Map<Bank, Map<String, CoreAccount>> UNLINKED = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, Registration>> REGISTRATIONS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    static Map<String, CoreAccount> unlinked(Bank bank) {
        return UNLINKED.computeIfAbsent(bank, b -> {
            Map<String, CoreAccount> m = Collections.synchronizedMap(new LinkedHashMap<>());
            m.put("0010100012347001", new CoreAccount("0010100012347001", "Sagar Karki", "9841000021", "25000.00"));
            return m;
        });
    }

    private static Map<String, Registration> registrations(Bank bank) {
        return REGISTRATIONS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("LINK_ACCOUNT_VERIFY_ACCOUNT", Base.BANKSMART, "v2/bank/accounts/link/verify", r -> {
            Bank.Customer c = r.customer();
            String number = r.str("accountNumber");
            if (number.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
            CoreAccount a = unlinked(bank).get(number);
            if (a == null || !a.mobile.equals(c.mobile)) {
                return J.fail("1", "The account " + number + " is not registered with your mobile number.");
            }
            String id;
            synchronized (LinkAccountRoutes.class) {
                id = "LR" + (700000 + ++seq);
            }
            registrations(bank).put(id, new Registration(c, a));
            JsonObject account = J.obj("registrationId", id, "accountNumber", a.number,
                    "accountType", "Normal Saving Account", "accountTypeCode", "SA001", "accountHolderName", a.holder,
                    "mobileNumber", a.mobile);
            return J.ok("Account verified.", "registrationId", id, "data", account);
        });
        server.protectedRoute("LINK_ACCOUNT_GENERATE_OTP", Base.BANKSMART, "v2/bank/accounts/link/otp", r -> {
            Registration g = registration(bank, r);
            if (g == null) return J.fail("1", "Please verify your account first.");
            bank.sendOtp(g.customer, "LINK_ACCOUNT");
            return J.ok("An OTP has been sent to " + g.customer.maskedMobile() + ".", "registrationId", r.str("registrationId"));
        });
        server.protectedRoute("LINK_ACCOUNT_VERIFY_OTP", Base.BANKSMART, "v2/bank/accounts/link/otp/verify", r -> {
            Registration g = registration(bank, r);
            if (g == null) return J.fail("1", "Please verify your account first.");
            if (!bank.verifyOtp(g.customer, "LINK_ACCOUNT", r.str("otpCode", "otp"))) {
                return J.fail("1", "The OTP you have entered is incorrect.", "statusCode", "IOTP");
            }
            g.verified = true;
            return J.ok("OTP verified.", "registrationId", r.str("registrationId"));
        });
        server.protectedRoute("LINK_ACCOUNT_SETUP_PIN", Base.BANKSMART, "v2/bank/accounts/link", r -> {
            Registration g = registration(bank, r);
            if (g == null || !g.verified) return J.fail("1", "Please verify the OTP first.");
            String mpin = r.str("txnPassword");
            if (!mpin.matches("[0-9]{4}")) return J.fail("1", "MPIN must be 4 digits.");
            synchronized (bank) {
                if (unlinked(bank).remove(g.account.number) == null) return J.fail("1", "The account is already linked.");
                g.customer.mpin = mpin;
                bank.openAccount(g.customer, g.account.number, Bank.AccountKind.SAVINGS, "Normal Saving Account",
                        "SA001", "NPR", g.account.balance, "6.50");
            }
            registrations(bank).remove(r.str("registrationId"));
            return J.ok("Your account " + g.account.number + " has been linked.");
        });
    }

    private static Registration registration(Bank bank, Request r) {
        Registration g = registrations(bank).get(r.str("registrationId"));
        return g != null && g.customer == r.customer() ? g : null;
    }
}
