/*
 * Stand-in of the bank's server: Fonepay's app config. The app fetches it from Fonepay's own
 * address (InitialDataRepoImpl.getFonepayData); with bank.server.url set, BaseApplication.serverUrl points that
 * address here, at <url>appconfig.json. FonepayData's callers read the interbank transfer (IBFT) charge slabs:
 * TransferFeesUc picks the slab whose (minimumAmount, maximumAmount] holds the amount, ChargeSlabVm shows the slabs
 * with the title and description of "chargeSlabApi". charge(amount) gives the same charge to the transfer routes.
 * The Fonepay hub (the Payments tab's categories): FONEPAY_CATEGORIES lists its categories (menu type FP) to anyone,
 * before login too; FONEPAY_USER_TOKEN gives the logged-in customer, FONEPAY_PUBLIC_USER_TOKEN anyone before login, a
 * token for the category's hub page, whose address it returns ("pathUrl", under <url>fonepay/hub/); an unknown
 * category is refused.
 * Quick merchants (QM, under Pay Bills' QUICK_MERCHANT_AFTER_LOGIN): the Fonepay merchants with their pages (under
 * <url>fonepay/merchant/); a merchant whose page is not ready has none.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class FonepayRoutes implements Routes {

    /** The IBFT charge slabs: up to (exclusive of the lower, inclusive of the upper bound) each amount, its charge. */
    static final String[][] SLABS = {
            {"0", "500", "2"}, {"500", "5000", "5"}, {"5000", "50000", "10"}, {"50000", "200000", "15"}};

    /** The charge of an interbank transfer of this amount; null when it falls in no slab (over the last bound). */
    static BigDecimal charge(BigDecimal amount) {
        for (String[] s : SLABS) {
            if (amount.compareTo(new BigDecimal(s[0])) > 0 && amount.compareTo(new BigDecimal(s[1])) <= 0) {
                return new BigDecimal(s[2]).setScale(2);
            }
        }
        return null;
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.publicRoute(null, Base.ROOT, "appconfig.json", r -> config());
        // the bank's public list: the login screen's Payments tab and form ask it before login, the Payments tab after
        server.publicRoute("FONEPAY_CATEGORIES", Base.BANKSMART, "v2/fonepay/hub/merchant/categories", r -> {
            JsonArray categories = new JsonArray();
            for (String[] c : HUB) categories.add(J.obj("name", c[1], "code", c[0], "pathUrl", c[2], "menuType", "FP"));
            return J.ok("Categories obtained successfully.", "categories", categories);
        });
        server.protectedRoute("FONEPAY_USER_TOKEN", Base.BANKSMART, "v2/fonepay/hub/url",
                r -> token(server, r, r.customer().username));
        server.publicRoute("FONEPAY_PUBLIC_USER_TOKEN", Base.BANKSMART, "v2/fonepay/hub/public/url",
                r -> token(server, r, "public"));
        server.protectedRoute("QM", Base.BANKSMART, "merchant/quickMerchant", r -> {
            JsonArray merchants = new JsonArray();
            for (String[] m : QUICK) {
                merchants.add(J.obj("label", m[0], "merchantUrl", m[1].isEmpty() ? "" : server.url() + "fonepay/merchant/" + m[1],
                        "profilePhotoUrl", ""));
            }
            return merchants;
        });
        synchronized (bank) {
            for (Bank.Menu m : bank.dashboardMenus) {
                if (m.code.equals("BILL_PAYMENTS") && m.submenus.stream().noneMatch(x -> x.code.equals("QUICK_MERCHANT_AFTER_LOGIN"))) {
                    m.add(new Bank.Menu("QUICK_MERCHANT_AFTER_LOGIN", "Quick Merchant", "Fonepay merchants", Bank.HOME_SERVICES));
                }
            }
        }
    }

    /** A new token of {@code who} for the category the request names, with its hub page's address; an unknown
     *  category is refused. */
    private static JsonObject token(BankServer server, Request r, String who) {
        for (String[] c : HUB) {
            if (!c[0].equals(r.str("code"))) continue;
            String token = java.util.UUID.randomUUID().toString();
            return J.ok("Token issued.", "userToken", token, "requestId", who + "-" + c[0],
                    "channel", "MOBILE", "pathUrl", server.url() + "fonepay/hub/" + c[2] + "?token=" + token);
        }
        return J.fail("1", "No such Fonepay category.");
    }

    /** The quick merchants: name, page ("" while it is not ready). */
    static final String[][] QUICK = {{"Himalayan Java Coffee", "himalayan-java"}, {"Bhatbhateni Supermarket", ""}};

    /** The Fonepay hub's categories: code, name, page. */
    static final String[][] HUB = {{"SHOPPING", "Shopping", "shopping"}, {"TRAVEL", "Travel", "travel"}};

    private static JsonObject config() {
        JsonArray ibft = new JsonArray();
        JsonArray labels = new JsonArray();
        for (String[] s : SLABS) {
            String label = "NPR " + Views.money(new BigDecimal(s[0])) + " - " + Views.money(new BigDecimal(s[1]));
            String value = "NPR " + Views.money(new BigDecimal(s[2]));
            ibft.add(J.obj("label", label, "value", value, "minimumAmount", Double.parseDouble(s[0]),
                    "maximumAmount", Double.parseDouble(s[1]), "charge", s[2]));
            labels.add(J.obj("label", label, "value", value));
        }
        return J.obj("success", true, "fonepayVersionId", 3, "ibftCharges", ibft,
                "chargeSlabApi", J.obj("title", "Interbank transfer charges",
                        "description", "The charge for a transfer to another bank depends on its amount.",
                        "chargeSlabs", labels));
    }
}
