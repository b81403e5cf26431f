/*
 * Stand-in of the bank's server: tap-n-pay (FoneTag) setup, the offline payment that a linked account pays from
 * (the home's setup sheet, FoneTagAllServicesFragment, FoneTagAccountSelectionFragment).
 * FONE_TAG_ALL_SERVICES lists the services an account can be linked to. FONE_TAG_LINK_REQUEST books a link of one
 * of the customer's own accounts to a service and sends an OTP by SMS; FONE_TAG_LINK_CONFIRM checks the OTP of the
 * booking (a wrong one answers invalidOtp "IOTP") and links the account, answering its security info.
 * FONE_TAG_LINK_DETAIL answers code NO_ACCOUNT until the customer has a link, then "0" with the linked accounts;
 * FONE_TAG_STATUS says LINKED or NOT_LINKED. Links and bookings are kept per bank.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class FoneTagRoutes implements Routes {

    private static final String[][] SERVICES = {{"FONEPAY_TAP", "Fonepay Tap to Pay"}};

    /** A booked or confirmed link of an account to a service. */
    public static final class Link {
        public final Bank.Customer customer;
        public final Bank.Account account;
        public final String service;

        Link(Bank.Customer customer, Bank.Account account, String service) {
            this.customer = customer;
            this.account = account;
            this.service = service;
        }
    }

    private static final Map<Bank, Map<String, Link>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<Bank.Customer, Link>> LINKS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    private static Map<String, Link> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    /** The customers' confirmed links. */
    public static Map<Bank.Customer, Link> links(Bank bank) {
        return LINKS.computeIfAbsent(bank, b -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static String serviceName(String code) {
        for (String[] s : SERVICES) if (s[0].equals(code)) return s[1];
        return null;
    }

    private static JsonArray info(Link l) {
        return J.arr(J.obj("label", "Service", "value", serviceName(l.service)),
                J.obj("label", "Account Number", "value", l.account.number),
                J.obj("label", "Account Holder", "value", l.customer.name));
    }

    @Override
    public void register(BankServer server, Bank bank) {
        bank.policies.putIfAbsent("FONE_TAG_REGISTRATION_TERMS_AND_CONDITION",
                "<p>Offline payments are paid from the linked account with your fingerprint.</p>");
        server.protectedRoute("FONE_TAG_ALL_SERVICES", Base.BANKSMART, "v2/tapnpay/service", r -> {
            JsonArray list = new JsonArray();
            for (String[] s : SERVICES) list.add(J.obj("code", s[0], "description", s[1], "icon", ""));
            return J.ok("Services obtained.", "services", list);
        });
        server.protectedRoute("FONE_TAG_LINK_REQUEST", Base.BANKSMART, "v2/tapnpay/link/request", r -> {
            Bank.Customer c = r.customer();
            String service = r.str("service");
            Bank.Account a = c.account(r.str("accountNumber"));
            if (serviceName(service) == null) return J.fail("1", "The service " + service + " is not available.");
            if (a == null) return J.fail("1", "The account " + r.str("accountNumber") + " is not yours.");
            String id;
            synchronized (FoneTagRoutes.class) {
                id = "FT" + (500000 + ++seq);
            }
            Link l = new Link(c, a, service);
            bookings(bank).put(id, l);
            bank.sendOtp(c, "FONE_TAG_LINK");
            return J.ok("An OTP has been sent to your mobile number.", "bookingId", id, "accountNumber", a.number,
                    "accountHolderName", c.name, "mobileNumber", c.mobile, "info", info(l));
        });
        server.protectedRoute("FONE_TAG_LINK_CONFIRM", Base.BANKSMART, "v2/tapnpay/link/confirm", r -> {
            Bank.Customer c = r.customer();
            Link l = bookings(bank).get(r.str("bookingId"));
            if (l == null || l.customer != c) return J.fail("1", "The booking was not found.");
            if (!bank.verifyOtp(c, "FONE_TAG_LINK", r.str("otpCode"))) {
                return J.fail("1", "The OTP is not valid.", "invalidOtp", "IOTP");
            }
            bookings(bank).remove(r.str("bookingId"));
            links(bank).put(c, l);
            return J.ok("The account has been linked to " + serviceName(l.service) + ".", "accountNumber",
                    l.account.number, "accountHolderName", c.name, "mobileNumber", c.mobile, "info", info(l),
                    "securityInfo", J.arr(J.obj("label", "accountNumber", "value", l.account.number),
                            J.obj("label", "mobileNumber", "value", c.mobile)));
        });
        server.protectedRoute("FONE_TAG_LINK_DETAIL", Base.BANKSMART, "v2/tapnpay/link/detail", r -> {
            Link l = links(bank).get(r.customer());
            if (l == null) return J.ok("No account is linked.", "code", "NO_ACCOUNT");
            return J.ok("Linked accounts obtained.", "serviceLinkAccounts", J.arr(J.obj("service", l.service,
                    "accounts", J.arr(J.obj("accountNumber", l.account.number, "accountHolderName", l.customer.name,
                            "mobileNumber", l.customer.mobile, "info", info(l), "securityInfo",
                            J.arr(J.obj("label", "accountNumber", "value", l.account.number)))))));
        });
        server.protectedRoute("FONE_TAG_STATUS", Base.BANKSMART, "v2/tapnpay/status", r ->
                J.ok("Status obtained.", "status", links(bank).containsKey(r.customer()) ? "LINKED" : "NOT_LINKED"));
    }
}
