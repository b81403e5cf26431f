/*
 * Stand-in of the bank's server. One small HTTP server (the JDK's com.sun.net.httpserver, answers in JSON with
 * Gson) that answers the requests the app's own code sends, computing every answer from the request and the
 * in-memory Bank it seeds at start. The paths are the app's: RouteProviderV6 joins a route's path to one of the
 * base URLs that the remote app config (appconfig.json, served here) gives, and those point back at this server:
 *   BASE_URL       = <url>               (smartstatic/…, appconfig.json)
 *   BANK_SMART_URL = <url>webbackend/    (public and protected routes)
 *   MIDDLEWARE_URL = <url>middleware/    (middleware routes)
 *   CARD_URL       = <url>card/          (card routes)
 * A protected route needs the token that login returned, in the Authorization header.
 *
 * Tests: BankServer server = BankServer.start(0); System.setProperty("bank.server.url", server.url()); …
 *        server.bank() is the state (server.bank().lastOtp(mobile) reads an OTP); server.stop().
 * Alone: java -cp <test classes>:<gson jar> bankserver.BankServer [port]   (see stubs/server/README.md)
 */
package bankserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BankServer {

    /** The base URLs of the app config, as paths under this server's root. */
    public enum Base {
        ROOT(""), BANKSMART("webbackend/"), MIDDLEWARE("middleware/"), CARD("card/"), FONELOAN("foneloan/");

        public final String prefix;

        Base(String prefix) {
            this.prefix = prefix;
        }
    }

    /** What a route does with a request: returns a JSON element, or a Reply for anything else. */
    @FunctionalInterface
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A raw answer (status, content type, bytes). */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final class Route {
        final String code;
        final Base base;
        final String[] segments;
        final boolean isProtected;
        final Handler handler;

        Route(String code, Base base, String path, boolean isProtected, Handler handler) {
            this.code = code;
            this.base = base;
            this.segments = (base.prefix + path).split("/");
            this.isProtected = isProtected;
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return null;
            }
            return params;
        }
    }

    /** The areas of the app whose routes this server answers; each registers its own handlers. */
    static final List<Routes> AREAS = List.of(
            new StartRoutes(),
            new LoginRoutes(),
            new DashboardRoutes(),
            new AccountRoutes(),
            new StatementRoutes(),
            new AccountsRoutes(),
            new TransferHistoryRoutes(),
            // the login areas: activation and registration, forgot password, security
            // questions and images, first login and renewal
            new ActivationRoutes(),
            new ForgotPasswordRoutes(),
            new SecurityRoutes(),
            new FirstLoginRoutes(),
            new KycRoutes(),
            new QrLoginRoutes(),
            // fund transfers inside the bank and merchant payments (book, then execute)
            new TransferRoutes(),
            new MoneyRequestRoutes(),
            new NpsRoutes(),
            new CrossBorderRoutes(), // cross-border transfer to a VPA abroad
            new ScheduleRoutes(),
            new WalletTransferRoutes(),
            new WalletLoadRoutes(), // a wallet user's wallet load
            new PaymentRoutes(),
            new WalletQrRoutes(), // the eSewa and Khalti merchants a scanned wallet QR loads
            new FonepayRoutes(),
            new LinkedServiceRoutes(),
            new NeaRoutes(),
            new KhanepaniRoutes(),
            new DishHomeRoutes(), // DishHome TV recharge
            new LinkAccountRoutes(),
            new ScanPayRoutes(), // scan to pay (Fonepay merchant QR)
            new RemitRoutes(), // remittance received (IME)
            new FoneTagRoutes(), // tap-n-pay (FoneTag) setup
            // mobile top-up (operator patterns, charge) and data packs
            new TopupRoutes(),
            // branch and ATM locations, activity log, notifications; fixed deposits; card block;
            // user preferences
            new ServicesRoutes(),
            new FixedDepositRoutes(),
            new CardRoutes(),
            new CardlessRoutes(),
            new NbCardRoutes(),
            new SettingsRoutes(),
            // branch appointments (digital banking)
            new AppointmentRoutes(),
            new DigitalBankingRoutes(),
            new DepositServiceRoutes(),
            new IServeRoutes(),
            new LockerRoutes(),
            new DynamicFormRoutes(), // the bank's service request forms (BRARILIA_DYNAMIC_FORM_CODES)
            // ASBA share application (status, open issues, book, apply); fone loan v2
            new AsbaRoutes(),
            new FoneLoanRoutes(),
            // the customer registered by mobile number only, who registers for the wallet
            new WalletRoutes(),
            // other versions' screens (exchange rates, Easy Bank and loyalty pages)
            new OtherRoutes());

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Bank bank;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final boolean verbose = Boolean.getBoolean("bank.server.log");
    private HttpServer http;
    private ExecutorService executor;

    public BankServer(Bank bank) {
        this.bank = bank;
        for (Routes area : AREAS) area.register(this, bank);
    }

    /** Starts a server on the seeded bank; port 0 picks a free local port. */
    public static BankServer start(int port) throws IOException {
        return new BankServer(Bank.seeded()).listen(port);
    }

    public BankServer listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bank-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server's root URL, ending in "/": the value of the system property bank.server.url. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The full URL of a base (what appconfig.json hands the app). */
    public String url(Base base) {
        return url() + base.prefix;
    }

    public Bank bank() {
        return bank;
    }

    /** The customer's KYC form as KycRoutes keeps it: part (personal, address, document) → field → value. */
    public Map<String, Object> kycForm(String username) {
        return KycRoutes.form(LoginAreaState.of(bank), bank.customer(username));
    }

    /** "METHOD /path" of every request so far, oldest first. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    // ---------------------------------------------------------------- registration

    /** A route anyone may call (RouteProviderV6 marks it unprotected). */
    public void publicRoute(String code, Base base, String path, Handler handler) {
        routes.add(new Route(code, base, path, false, handler));
    }

    /** A route that needs a live login token. */
    public void protectedRoute(String code, Base base, String path, Handler handler) {
        routes.add(new Route(code, base, path, true, handler));
    }

    /** Route code → full URL of every registered route without path parameters (initial data lists them). */
    public Map<String, String> routeUrls() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Route r : routes) {
            if (r.code == null || String.join("/", r.segments).contains("{")) continue;
            out.putIfAbsent(r.code, url() + String.join("/", r.segments));
        }
        return out;
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String path = URLDecoder.decode(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath, StandardCharsets.UTF_8);
        requestLog.add(method + " /" + path);
        Object answer;
        int status = 200;
        try {
            Route route = null;
            Map<String, String> params = null;
            String[] segs = path.split("/");
            for (Route r : routes) {
                Map<String, String> m = r.match(segs);
                if (m != null && (route == null || m.size() < params.size())) {
                    route = r;
                    params = m;
                }
            }
            if (route == null) {
                System.err.println("[bank-server] no route for " + method + " /" + path);
                status = 404;
                answer = J.fail("404", "The requested service is not available.");
            } else {
                Bank.Session session = null;
                if (route.isProtected) session = bank.session(token(ex));
                if (route.isProtected && session == null) {
                    answer = J.fail("401", "Your session has expired. Please login again.",
                            "status", "SESSION_EXPIRED", "sessionTimeout", "Y");
                } else {
                    Request request = new Request(method, path, ex.getRequestHeaders(), query(ex), params,
                            body(ex), session);
                    answer = route.handler.handle(request);
                }
            }
        } catch (Exception e) {
            System.err.println("[bank-server] " + method + " /" + path + " failed: " + e);
            e.printStackTrace();
            status = 500;
            answer = J.fail("500", "Error processing request!");
        }
        Reply reply = answer instanceof Reply ? (Reply) answer
                : new Reply(status, "application/json; charset=utf-8",
                GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
        if (verbose) System.out.println("[bank-server] " + method + " /" + path + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static String token(HttpExchange ex) {
        String v = ex.getRequestHeaders().getFirst("Authorization");
        if (v == null) return "";
        v = v.trim();
        return v.regionMatches(true, 0, "Bearer ", 0, 7) ? v.substring(7).trim() : v;
    }

    private static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        byte[] bytes;
        try (InputStream in = ex.getRequestBody(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            in.transferTo(out);
            bytes = out.toByteArray();
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        JsonObject body = new JsonObject();
        if (text.isEmpty()) return body;
        // an uploaded file (multipart): no route reads fields from it
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) return body;
        if (text.startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: tried as a form below
            }
        }
        if (text.contains("=")) {
            for (Map.Entry<String, String> e : form(text).entrySet()) body.addProperty(e.getKey(), e.getValue());
        }
        return body;
    }

    // ---------------------------------------------------------------- alone

    /** Runs the stand-in alone: prints its URL and the seeded customers, serves until stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BankServer server = start(port);
        System.out.println("Stand-in of the bank's server at " + server.url());
        System.out.println("app config: " + server.url() + "smartstatic/appconfig.json");
        System.out.println("point the app at it with -Dbank.server.url=" + server.url());
        for (Bank.Customer c : server.bank().customers.values()) {
            System.out.println("  customer " + c.username + " / " + c.password + "  MPIN " + c.mpin
                    + (c.loginOtp ? "  (login OTP)" : "") + (c.locked ? "  (locked)" : "")
                    + (c.devices.isEmpty() ? "" : "  (registered on another device)")
                    + (c.policyAccepted ? "" : "  (terms not accepted)"));
        }
        server.bank().onSms = sms -> System.out.println("SMS to " + sms.mobile + ": " + sms.text);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
