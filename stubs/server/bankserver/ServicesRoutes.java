/*
 * Stand-in of the bank's server: the service areas: branch and ATM
 * locations (info), the customer's activity log and notifications (logs). The password and MPIN changes of the
 * settings screens (CLP, CTP and their OTP validations) share their paths with the first-login changes
 * (FirstLoginRoutes answers them); the language list and customer care are StartRoutes'.
 *
 * Activity log: every login (Bank.openSession) and every password or MPIN change is recorded for the customer
 * here; AL answers them newest first (`requestLogs`, ISO 8601 `recordedDate`), filtered by `fromDate` / `toDate`
 * (yyyy-MM-dd, inclusive) and `activityType` when sent. Notifications: each seeded customer has a welcome
 * notification, and each password or MPIN change adds one; SEEN_STATUS marks one seen.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class ServicesRoutes implements Routes {

    /** One recorded activity of a customer. */
    static final class Activity {
        final Instant at;
        final String type;
        final String feature;
        final String description;
        final String deviceId;

        Activity(Instant at, String type, String feature, String description, String deviceId) {
            this.at = at;
            this.type = type;
            this.feature = feature;
            this.description = description;
            this.deviceId = deviceId;
        }
    }

    /** One notification of a customer. */
    static final class Notification {
        final String id;
        final String title;
        final String message;
        final LocalDateTime date;
        String seen = "N";
        int clicks;

        Notification(String id, String title, String message, LocalDateTime date) {
            this.id = id;
            this.title = title;
            this.message = message;
            this.date = date;
        }
    }

    /** Per bank: activities and notifications by customer. */
    static final class State {
        final Map<Bank.Customer, List<Activity>> activities = new WeakHashMap<>();
        final Map<Bank.Customer, List<Notification>> notifications = new WeakHashMap<>();
        int nextNotification = 1;
    }

    private static final Map<Bank, State> STATES = new WeakHashMap<>();

    static State state(Bank bank) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(bank, b -> new State());
        }
    }

    /** Records an activity of the customer (called where the server does the thing). */
    static void record(Bank bank, Bank.Customer c, String type, String feature, String description, String deviceId) {
        State st = state(bank);
        synchronized (st) {
            st.activities.computeIfAbsent(c, k -> new ArrayList<>())
                    .add(new Activity(bank.now(), type, feature, description, deviceId == null ? "" : deviceId));
        }
    }

    /** Adds a notification for the customer. */
    static void notify(Bank bank, Bank.Customer c, String title, String message) {
        State st = state(bank);
        synchronized (st) {
            st.notifications.computeIfAbsent(c, k -> new ArrayList<>())
                    .add(new Notification("N" + (st.nextNotification++), title, message, bank.nowLocal().withNano(0)));
        }
    }

    /** Records a password or MPIN change (and tells the customer) when the server's answer is a success. */
    static JsonObject changed(Bank bank, Bank.Customer c, JsonObject answer, String feature, String what) {
        if (c != null && answer.get("success").getAsBoolean()) {
            record(bank, c, "UPDATE", feature, what + " changed", "");
            notify(bank, c, what + " changed", "Your " + what.toLowerCase() + " was changed on "
                    + bank.nowLocal().withNano(0).format(Views.DATE_TIME) + ".");
        }
        return answer;
    }

    /** The customer's activities, oldest first. */
    static List<Activity> activities(Bank bank, Bank.Customer c) {
        State st = state(bank);
        synchronized (st) {
            return new ArrayList<>(st.activities.getOrDefault(c, List.of()));
        }
    }

    /** The customer's notifications, oldest first. */
    static List<Notification> notifications(Bank bank, Bank.Customer c) {
        State st = state(bank);
        synchronized (st) {
            return new ArrayList<>(st.notifications.getOrDefault(c, List.of()));
        }
    }

    /** Branches and ATMs: name, location, phone, latitude, longitude, province id, district id. */
    static final String[][] BRANCHES = {
            {"Head Office", "New Baneshwor, Kathmandu", "01-4780001", "27.6915", "85.3420", "3", "27"},
            {"Lalitpur Branch", "Pulchowk, Lalitpur", "01-5520002", "27.6780", "85.3165", "3", "28"},
            {"Pokhara Branch", "Lakeside, Pokhara", "061-460003", "28.2096", "83.9596", "4", "40"},
            {"Biratnagar Branch", "Main Road, Biratnagar", "021-520004", "26.4525", "87.2718", "1", "5"},
    };
    static final String[][] ATMS = {
            {"Baneshwor ATM", "New Baneshwor Chowk, Kathmandu", "01-4780001", "27.6890", "85.3380", "3", "27"},
            {"Jawalakhel ATM", "Jawalakhel, Lalitpur", "01-5520002", "27.6730", "85.3130", "3", "28"},
            {"Lakeside ATM", "Lakeside Road, Pokhara", "061-460003", "28.2110", "83.9570", "4", "40"},
    };

    @Override
    public void register(BankServer server, Bank bank) {
        for (Bank.Customer c : bank.customers.values()) {
            notify(bank, c, "Welcome", "Welcome to " + Bank.BANK_NAME + " mobile banking, " + c.name + ".");
        }

        server.publicRoute("BRANCHES", Base.MIDDLEWARE, "v2/branches/location", r -> J.ok("Branches obtained.",
                "branchLocationList", locations(BRANCHES, false)));
        server.publicRoute("ATM", Base.MIDDLEWARE, "v2/atms/location", r -> J.ok("ATM locations obtained.",
                "atmLocations", locations(ATMS, true)));

        server.protectedRoute("AL", Base.BANKSMART, "v2/activity/logs", r -> logs(bank, r, r.str("activityType")));
        // the device log: the logins, each with the device it came from
        server.protectedRoute("ACTIVITY_DEVICE_LOG", Base.BANKSMART, "v2/login/activity/logs", r -> logs(bank, r, "LOGIN"));


        server.protectedRoute("NOTIFICATION", Base.BANKSMART, "v2/notification/list", r -> {
            List<Notification> all = notifications(bank, r.customer());
            List<JsonObject> rows = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                Notification n = all.get(i);
                rows.add(J.obj("notificationId", n.id, "title", n.title, "message", n.message,
                        "date", n.date.format(Views.DATE_TIME), "channel", 0, "imagePath", "", "link", "",
                        "seen", n.seen));
            }
            return J.ok("Notifications obtained.", "responses", rows);
        });
        server.protectedRoute("SEEN_STATUS", Base.BANKSMART, "v2/notification/seen", r -> {
            Notification n = find(bank, r.customer(), r.str("notificationId", "fcmMessageId", "id"));
            if (n == null) return J.fail("1", "Notification not found.");
            n.seen = "Y";
            return J.ok("Notification marked as seen.");
        });
        server.protectedRoute("NOTIFICATION_LINK_STATUS", Base.BANKSMART, "v2/notification/link/click", r -> {
            Notification n = find(bank, r.customer(), r.str("notificationId", "fcmMessageId", "id"));
            if (n == null) return J.fail("1", "Notification not found.");
            n.clicks++;
            return J.ok("Link status recorded.");
        });
    }

    /** The customer's activities of [type] (all when empty), newest first, within fromDate / toDate. */
    private static JsonObject logs(Bank bank, Request r, String type) {
        Bank.Customer c = r.customer();
        LocalDate from = date(r.str("fromDate"));
        LocalDate to = date(r.str("toDate"));
        ZoneId zone = ZoneId.systemDefault();
        List<Activity> all = activities(bank, c);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Activity a = all.get(i);
            LocalDate day = LocalDate.ofInstant(a.at, zone);
            if (from != null && day.isBefore(from)) continue;
            if (to != null && day.isAfter(to)) continue;
            if (!type.isEmpty() && !type.equalsIgnoreCase(a.type)) continue;
            rows.add(J.obj("recordedDate", DateTimeFormatter.ISO_INSTANT.format(a.at.truncatedTo(
                            java.time.temporal.ChronoUnit.SECONDS)),
                    "description", a.description, "activityType", a.type, "featureKey", a.feature,
                    "feature", a.feature, "ipAddress", "127.0.0.1", "deviceModel", "Android",
                    "deviceVersion", "", "requestChannel", "MOBILE", "latitude", "", "longitude", "",
                    "os", "Android", "location", J.obj("country", "Nepal", "address1", "Kathmandu", "address2", "")));
        }
        return J.ok(rows.isEmpty() ? "No activity found." : "Activity logs obtained.", "requestLogs", rows,
                "activityLogs", rows);
    }

    private static Notification find(Bank bank, Bank.Customer c, String id) {
        for (Notification n : notifications(bank, c)) if (n.id.equals(id)) return n;
        return null;
    }

    private static LocalDate date(String s) {
        if (s.isEmpty()) return null;
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<JsonObject> locations(String[][] rows, boolean atm) {
        List<JsonObject> out = new ArrayList<>();
        int id = 1;
        for (String[] b : rows) {
            out.add(J.obj("branchId", String.valueOf(id), "branchCode", String.format("%03d", id++),
                    "branchName", b[0], "location", b[1], "atmLocation", atm ? b[1] : "", "contactNo", b[2],
                    "latitude", b[3], "longitude", b[4], "provinceId", Integer.parseInt(b[5]),
                    "districtId", Integer.parseInt(b[6])));
        }
        return out;
    }
}
