/*
 * Stand-in of the bank's server: the other versions' screens. Exchange rates (FOREX, STOCK: the
 * rates the bank publishes, kept here), the web pages of the Easy Bank and loyalty menus (EASY_BANK, LOYALTY_WV: the
 * address of the customer's page on this server, and the page itself); the calendar (CALENDAR, a PDF the app ships)
 * in the home tab's Services.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Stream;

final class OtherRoutes implements Routes {

    /** The bank's exchange rates: code, name, buying, selling and non-cash buying rate in NPR. */
    static final List<String[]> FOREX = List.of(
            new String[]{"USD", "U.S. Dollar", "133.20", "133.80", "133.35"},
            new String[]{"EUR", "European Euro", "144.10", "144.75", "144.25"},
            new String[]{"INR", "Indian Rupee (100)", "160.00", "160.15", "160.00"});

    /** Today's share market: maximum, minimum, traded and closing rate. */
    static final String[] STOCK = {"2125.40", "2098.10", "2110.75", "2112.30"};

    @Override
    public void register(BankServer server, Bank bank) {
        synchronized (bank) {
            if (bank.dashboardMenus.stream().flatMap(m -> Stream.concat(Stream.of(m), m.submenus.stream()))
                    .noneMatch(m -> m.code.equals("CALENDAR"))) {
                bank.dashboardMenus.stream().filter(m -> m.code.equals("BANK_SERVICES")).findFirst().ifPresent(services ->
                        services.add(new Bank.Menu("CALENDAR", "Calendar", "The bank's calendar", Bank.HOME_SERVICES)));
            }
        }
        server.publicRoute("FOREX", Base.MIDDLEWARE, "v2/forex/details", r -> forex());
        server.publicRoute("STOCK", Base.MIDDLEWARE, "v2/stocks/details", r -> J.ok("Stock obtained successfully.",
                "stock", J.arr(J.obj("maximumRate", STOCK[0], "minimumRate", STOCK[1], "tradedRate", STOCK[2],
                        "closingRate", STOCK[3]))));
        server.protectedRoute("EASY_BANK", Base.MIDDLEWARE, "v2/easybank/data", r -> J.ok("Easy Bank obtained.",
                "easyBankURL", server.url() + "pages/easybank?customer=" + r.customer().username));
        server.protectedRoute("LOYALTY_WV", Base.MIDDLEWARE, "v2/gift/loyalty", r -> J.ok("Loyalty obtained.",
                "loyaltyURL", server.url() + "pages/loyalty?customer=" + r.customer().username));
        server.publicRoute(null, Base.ROOT, "pages/{page}", r -> page(bank, r));
    }

    private static JsonObject forex() {
        JsonArray rates = new JsonArray();
        for (String[] f : FOREX) {
            rates.add(J.obj("code", f[0], "name", f[1], "buyingRate", f[2], "sellingRate", f[3], "nonCashBuyingRate", f[4]));
        }
        return J.ok("Forex obtained successfully.", "forex", rates, "recordedDate", LocalDate.now().toString());
    }

    /** A customer's Easy Bank or loyalty page: a plain page that greets the customer. */
    private static Object page(Bank bank, Request r) {
        Bank.Customer c = bank.customers.get(r.query.getOrDefault("customer", ""));
        if (c == null) return new BankServer.Reply(404, "text/plain", new byte[0]);
        String title = r.pathParams.get("page").equals("easybank") ? "Easy Bank" : "Gift Loyalty";
        String html = "<html><body><h1>" + title + "</h1><p>Welcome, " + c.name + ".</p></body></html>";
        return new BankServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
