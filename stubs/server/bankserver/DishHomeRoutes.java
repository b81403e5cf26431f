/*
 * Stand-in of the bank's server: DishHome TV recharge (DishHomeTvCustomerValidationFormActivity,
 * then DishHomeTvTopupFormActivity). The merchant DISH_HOME_TV (group BILL, "Bill Payment" on the Payments tab) is
 * one of appconfig's DISH_HOME_MERCHANTS (StartRoutes). DHTCV (`v2/dishhome/customer/details`, customerIdentifierId)
 * answers a subscriber of SUBSCRIBERS with his details ("info") and the packages he can take ("options": each
 * package type with its durations and prices); an unknown id is refused. The recharge is then paid as a merchant
 * payment (PaymentRoutes: BOOK_PAYMENT, MER) with the fields amount (0), customer id (1), package type (2) and
 * duration in months (3): the customer must be a subscriber and the amount the package's price for that duration.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;

final class DishHomeRoutes implements Routes {

    /** Customer id to the subscriber's name and current package. */
    static final Map<String, String[]> SUBSCRIBERS = Map.of(
            "DH1002345", new String[]{"Sita Sharma", "HD Family"},
            "DH1007788", new String[]{"Ram Karki", "SD Basic"});
    /** Package type to its label and its prices: months, NPR. */
    static final Map<String, Object[]> PACKAGES = Map.of(
            "HD", new Object[]{"HD Family", Map.of("1", "650", "3", "1900")},
            "SD", new Object[]{"SD Basic", Map.of("1", "400", "12", "4500")});

    static {
        PaymentRoutes.add(new PaymentRoutes.Merchant(202, "DISH_HOME_TV", "DishHome TV", "BILL", "Customer ID",
                "^[A-Za-z0-9]{1,20}$", 20, "100", "10000", "TEXT", 1));
        PaymentRoutes.RULES.put("DISH_HOME_TV", DishHomeRoutes::checkPackage);
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("DHTCV", Base.BANKSMART, "v2/dishhome/customer/details", DishHomeRoutes::details);
    }

    /** DishHomeCustomerValidationApi: "isSuccess", the subscriber's "info" and the packages as "options". */
    private static JsonObject details(Request r) {
        String id = r.str("customerIdentifierId");
        String[] s = SUBSCRIBERS.get(id);
        if (s == null) return J.fail("1", "No DishHome subscriber has the customer ID " + id + ".", "isSuccess", false);
        JsonArray options = new JsonArray();
        for (String type : new String[]{"HD", "SD"}) {
            Object[] p = PACKAGES.get(type);
            JsonArray prices = new JsonArray();
            ((Map<?, ?>) p[1]).entrySet().stream().sorted((a, b) -> Integer.parseInt((String) a.getKey())
                    - Integer.parseInt((String) b.getKey())).forEach(e -> prices.add(J.obj("label", p[0] + ", "
                    + e.getKey() + " month(s)", "optionValue", type, "amount", e.getValue(), "duration", e.getKey(),
                    "packageTypeLabel", p[0], "value", type)));
            options.add(J.obj("value", type, "label", p[0], "options", prices));
        }
        return J.ok("Customer details obtained.", "isSuccess", true, "options", options, "info", J.arr(
                J.obj("label", "Customer Name", "value", s[0]), J.obj("label", "Customer ID", "value", id),
                J.obj("label", "Current Package", "value", s[1])));
    }

    /** A recharge names a subscriber (1), a package type (2) and a duration (3) and pays that package's price. */
    private static JsonObject checkPackage(Request r, BigDecimal amount) {
        if (!SUBSCRIBERS.containsKey(PaymentRoutes.field(r, 1))) return J.fail("1", "Unknown DishHome customer ID.");
        Object[] p = PACKAGES.get(PaymentRoutes.field(r, 2));
        Object price = p == null ? null : ((Map<?, ?>) p[1]).get(PaymentRoutes.field(r, 3));
        if (price == null) return J.fail("1", "The chosen DishHome package is not available.");
        if (new BigDecimal((String) price).compareTo(amount) != 0) {
            return J.fail("1", "The price of " + p[0] + " for " + PaymentRoutes.field(r, 3) + " month(s) is NPR " + price + ".");
        }
        return null;
    }
}
