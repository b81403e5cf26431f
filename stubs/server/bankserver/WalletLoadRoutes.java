/*
 * Stand-in of the bank's server: a wallet user's wallet load.
 * REQUEST_WALLET_LOAD takes the amount, the e-mail address and the remarks of the app's Load Wallet form and answers
 * the load's page (redirectionUrl, where the payment gateway would take the money) with the request's token;
 * the page is a plain one on this host that names the load. `WalletLoadRoutes.loads(bank)` holds the requests.
 */
package bankserver;

import bankserver.BankServer.Base;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class WalletLoadRoutes implements Routes {

    /** A load asked for: the wallet's customer, the amount, the e-mail address. */
    public static final class Load {
        public final Bank.Customer customer;
        public final BigDecimal amount;
        public final String email;

        Load(Bank.Customer customer, BigDecimal amount, String email) {
            this.customer = customer;
            this.amount = amount;
            this.email = email;
        }
    }

    private static final Map<Bank, Map<String, Load>> LOADS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The load requests of this bank's stand-in by token. */
    public static Map<String, Load> loads(Bank bank) {
        return LOADS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("REQUEST_WALLET_LOAD", Base.BANKSMART, "v2/wallet/load/request", r -> {
            Bank.Customer c = r.customer();
            if (!c.wallet) return J.fail("1", "You are not registered for the wallet.");
            String amountText = r.str("amount"), email = r.str("emailAddress");
            if (amountText.isEmpty() || email.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
            BigDecimal amount;
            try {
                amount = new BigDecimal(amountText.replace(",", "")).setScale(2, java.math.RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return J.fail("1", "Invalid amount.");
            }
            if (amount.signum() <= 0) return J.fail("1", "Invalid amount.");
            String token = "WL" + (loads(bank).size() + 3001);
            loads(bank).put(token, new Load(c, amount, email));
            return J.ok("Wallet load requested.", "redirectionUrl", server.url() + "walletload/" + token, "userToken", token);
        });
        server.publicRoute(null, Base.ROOT, "walletload/{token}", r -> {
            Load l = loads(bank).get(r.pathParams.get("token"));
            if (l == null) return new BankServer.Reply(404, "text/plain", new byte[0]);
            String html = "<html><body><h1>Load Wallet</h1><p>NPR " + Views.money(l.amount) + " to the wallet of "
                    + l.customer.name + ".</p></body></html>";
            return new BankServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }
}
