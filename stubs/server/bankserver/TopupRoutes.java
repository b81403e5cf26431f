/*
 * Stand-in of the bank's server: mobile top-up and data packs. The top-up form asks which
 * operator a mobile number belongs to (TOPUP_DATA: each top-up merchant's number pattern) and, while the amount is
 * typed, what the payment will cost (PAYMENT_CHARGE). Data packs are merchants of the group DATA_PACKAGE (listed by
 * MERCHANT); each operator's packs are served by NTC_DATA_PACKAGE / NCELL_DATA_PACKAGE. Both are then paid as
 * merchant payments (PaymentRoutes: BOOK_PAYMENT, MER); a data pack's payment must name one of its operator's packs
 * (paramOrder 1) at the pack's price, for a number of that operator (paramOrder 2).
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TopupRoutes implements Routes {

    /** A data pack an operator sells: its id, name, descriptions and price. */
    static final class DataPack {
        final String code;
        final String name;
        final String description;
        final String shortDescription;
        final BigDecimal price;

        DataPack(String code, String name, String description, String shortDescription, String price) {
            this.code = code;
            this.name = name;
            this.description = description;
            this.shortDescription = shortDescription;
            this.price = new BigDecimal(price).setScale(2, RoundingMode.HALF_UP);
        }
    }

    /** The packs of each data-pack merchant, by merchant code. */
    static final Map<String, List<DataPack>> PACKS = new LinkedHashMap<>();

    static {
        PACKS.put("NTC_DATA", List.of(
                new DataPack("NTC-D1", "Daily 1 GB", "1 GB of mobile data, valid for 1 day.", "1 GB / 1 day", "100"),
                new DataPack("NTC-W5", "Weekly 5 GB", "5 GB of mobile data, valid for 7 days.", "5 GB / 7 days", "450")));
        PACKS.put("NCELL_DATA", List.of(
                new DataPack("NC-D1", "Daily 1.5 GB", "1.5 GB of mobile data, valid for 1 day.", "1.5 GB / 1 day", "120"),
                new DataPack("NC-M30", "Monthly 30 GB", "30 GB of mobile data, valid for 30 days.", "30 GB / 30 days",
                        "1200")));
        PaymentRoutes.add(new PaymentRoutes.Merchant(301, "NTC_DATA", "NTC Data Pack", "DATA_PACKAGE", "Mobile Number",
                "^98[4-6][0-9]{7}$", 10, "1", "5000", "MOBILE", 2));
        PaymentRoutes.add(new PaymentRoutes.Merchant(302, "NCELL_DATA", "Ncell Data Pack", "DATA_PACKAGE", "Mobile Number",
                "^98[0-2][0-9]{7}$", 10, "1", "5000", "MOBILE", 2));
        for (String merchant : PACKS.keySet()) PaymentRoutes.RULES.put(merchant, (r, amount) -> checkPack(merchant, r, amount));
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("TOPUP_DATA", Base.BANKSMART, "v2/merchants/mobile-topup", r -> topupData());
        server.protectedRoute("PAYMENT_CHARGE", Base.BANKSMART, "v2/payment/charge", TopupRoutes::charge);
        server.protectedRoute("NCELL_DATA_PACKAGE", Base.BANKSMART, "v2/data/package/ncell", r -> packs("NCELL_DATA"));
        server.protectedRoute("NTC_DATA_PACKAGE", Base.BANKSMART, "v2/data/package/ntc", r -> packs("NTC_DATA"));
    }

    /** TopupData "mobileTopups": each top-up merchant with the pattern of the numbers it serves. */
    private static JsonObject topupData() {
        JsonArray topups = new JsonArray();
        for (PaymentRoutes.Merchant m : PaymentRoutes.MERCHANTS.values()) {
            if (!m.group.equals("MBTOPUP")) continue;
            topups.add(J.obj("merchantCode", m.code, "merchantName", m.name, "featureCode", m.group,
                    "regex", m.fieldRegex, "iconUrl", ""));
        }
        return J.ok("Topup data obtained successfully.", "mobileTopups", topups);
    }

    /** PaymentCharge for a merchant and amount: the merchant's service charge and what the customer pays in all. */
    private static JsonObject charge(Request r) {
        PaymentRoutes.Merchant m = PaymentRoutes.MERCHANTS.get(r.str("merchantCode"));
        if (m == null) return J.fail("1", "The merchant is not available.");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("amount").replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return J.fail("1", "Invalid amount.");
        }
        if (amount.compareTo(m.min) < 0 || amount.compareTo(m.max) > 0) {
            return J.fail("1", "The amount must be between NPR " + Views.money(m.min) + " and NPR " + Views.money(m.max) + ".");
        }
        return J.ok("Charge obtained successfully.", "type", "Service Charge", "amount", Views.money(amount),
                "charge", Views.money(PaymentRoutes.CHARGE), "payableAmount", Views.money(amount.add(PaymentRoutes.CHARGE)));
    }

    /** DataPackageApi: the operator's packs as one plain list ("packages"; no typed tabs). */
    private static JsonObject packs(String merchant) {
        JsonArray packages = new JsonArray();
        for (DataPack p : PACKS.get(merchant)) {
            packages.add(J.obj("code", p.code, "name", p.name, "description", p.description,
                    "shortDescription", p.shortDescription, "priceTotal", Views.money(p.price), "imagePath", ""));
        }
        return J.ok("Data packages obtained successfully.", "packages", packages, "dataPackages", new JsonArray());
    }

    /** A data pack's payment names one of the operator's packs (paramOrder 1) and pays its price. */
    private static JsonObject checkPack(String merchant, Request r, BigDecimal amount) {
        String code = PaymentRoutes.field(r, 1);
        for (DataPack p : PACKS.get(merchant)) {
            if (!p.code.equals(code)) continue;
            if (p.price.compareTo(amount) != 0) {
                return J.fail("1", "The price of " + p.name + " is NPR " + Views.money(p.price) + ".");
            }
            return null;
        }
        return J.fail("1", "The data pack " + code + " is not available.");
    }
}
