/*
 * Stand-in of the bank's server: the services (wallets) that a customer's account is linked to, which the customer
 * may disable and enable again (LinkedAccountEnableDisableActivity). LINK_ACCOUNT_ENABLE_DISABLE
 * (middleware v2/linked-account/list) lists them with their status, "Y" active; LINKED_ACCOUNT_DISABLE_BOOK /
 * LINKED_ACCOUNT_ENABLE_BOOK book the change of one (by accountToken; disabling needs it active, enabling inactive);
 * LINKED_ACCOUNT_DISABLE / LINKED_ACCOUNT_ENABLE carry it out with the booking and the MPIN ("txnPassword").
 * Sita (9841000001) has eSewa linked and active, Khalti linked and disabled.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class LinkedServiceRoutes implements Routes {

    /** A service an account is linked to; status "Y" while payments through it are allowed. */
    static final class Service {
        final String token;
        final String partnerId;
        final String partnerName;
        final String account;
        volatile String status;

        Service(String token, String partnerId, String partnerName, String account, String status) {
            this.token = token;
            this.partnerId = partnerId;
            this.partnerName = partnerName;
            this.account = account;
            this.status = status;
        }
    }

    private static final Map<Bank, Map<Bank.Customer, List<Service>>> SERVICES =
            Collections.synchronizedMap(new WeakHashMap<>());
    /** Open bookings: booking id -> {service token, "Y" to enable / "N" to disable}, per bank. */
    private static final Map<Bank, Map<String, String[]>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    /** The status of the customer's service of this partner ("Y" active, "N" disabled), null when none (for tests). */
    public static String status(Bank bank, Bank.Customer c, String partnerName) {
        for (Service s : new ArrayList<>(services(bank, c))) if (s.partnerName.equals(partnerName)) return s.status;
        return null;
    }

    static List<Service> services(Bank bank, Bank.Customer c) {
        return SERVICES.computeIfAbsent(bank, b -> new ConcurrentHashMap<>())
                .computeIfAbsent(c, x -> Collections.synchronizedList(new ArrayList<>()));
    }

    @Override
    public void register(BankServer server, Bank bank) {
        Bank.Customer sita = bank.customer("9841000001");
        if (sita != null && services(bank, sita).isEmpty()) {
            String account = sita.primaryAccount().number;
            services(bank, sita).add(new Service("ESW-7731", "ESEWA", "eSewa", account, "Y"));
            services(bank, sita).add(new Service("KHT-2214", "KHALTI", "Khalti", account, "N"));
        }
        // The dashboard's way in: Linked Services under Transfers.
        synchronized (bank) {
            for (Bank.Menu m : bank.dashboardMenus) {
                if (m.code.equals("ACCOUNT_TRANSFER_MENU")
                        && m.submenus.stream().noneMatch(x -> x.code.equals("LINK_ACCOUNT_ENABLE_DISABLE"))) {
                    m.add(new Bank.Menu("LINK_ACCOUNT_ENABLE_DISABLE", "Linked Services",
                            "Services your account pays through", Bank.HOME_SERVICES));
                }
            }
        }
        server.protectedRoute("LINK_ACCOUNT_ENABLE_DISABLE", Base.MIDDLEWARE, "v2/linked-account/list", r -> {
            JsonArray wallets = new JsonArray();
            for (Service s : new ArrayList<>(services(bank, r.customer()))) {
                wallets.add(J.obj("accountToken", s.token, "partnerId", s.partnerId, "partnerName", s.partnerName,
                        "accountNumber", s.account, "status", s.status, "imageUrl", "", "hasMerchant", "N"));
            }
            return J.ok("Linked services obtained successfully.", "mobileNumber", r.customer().mobile,
                    "accounts", new JsonArray(), "wallets", wallets);
        });
        server.protectedRoute("LINKED_ACCOUNT_DISABLE_BOOK", Base.MIDDLEWARE, "v2/book/linked/account/disable",
                r -> book(bank, r, "N"));
        server.protectedRoute("LINKED_ACCOUNT_ENABLE_BOOK", Base.MIDDLEWARE, "v2/book/linked/account/enable",
                r -> book(bank, r, "Y"));
        server.protectedRoute("LINKED_ACCOUNT_DISABLE", Base.MIDDLEWARE, "v2/linked/account/disable",
                r -> change(bank, r, "N"));
        server.protectedRoute("LINKED_ACCOUNT_ENABLE", Base.MIDDLEWARE, "v2/linked/account/enable",
                r -> change(bank, r, "Y"));
    }

    private static Service find(Bank bank, Request r) {
        String token = r.str("accountToken");
        for (Service s : new ArrayList<>(services(bank, r.customer()))) if (s.token.equals(token)) return s;
        return null;
    }

    private static JsonObject book(Bank bank, Request r, String to) {
        Service s = find(bank, r);
        if (s == null) return J.fail("1", "The linked service was not found.");
        if (s.status.equals(to)) {
            return J.fail("1", s.partnerName + " is already " + ("Y".equals(to) ? "enabled." : "disabled."));
        }
        String id;
        synchronized (SERVICES) {
            id = "LS" + (300000 + ++seq);
        }
        BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>()).put(id, new String[]{s.token, to});
        return J.ok("Booked successfully.", "bookingId", id, "charge", "0.00", "payableAmount", "0.00");
    }

    private static JsonObject change(Bank bank, Request r, String to) {
        Bank.Customer c = r.customer();
        String[] booking = BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>()).get(r.str("bookingId"));
        if (booking == null || !booking[1].equals(to)) return J.fail("1", "The booking was not found.");
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.",
                    "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        BOOKINGS.get(bank).remove(r.str("bookingId"));
        for (Service s : new ArrayList<>(services(bank, c))) {
            if (s.token.equals(booking[0])) {
                s.status = to;
                return J.ok("Payments through " + s.partnerName + " have been " + ("Y".equals(to) ? "enabled." : "disabled."));
            }
        }
        return J.fail("1", "The linked service was not found.");
    }
}
