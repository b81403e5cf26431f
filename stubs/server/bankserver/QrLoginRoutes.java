/*
 * Stand-in of the bank's server: login to the bank's web page by scanning its QR code with the app (QR_LOGIN_*
 * of the app's scan to pay). The web page starts a login (startWebLogin, what the page's QR code carries); the
 * logged-in customer's app books it (QR_LOGIN_BOOK: the page's device, address and time come back), then
 * approves (QR_LOGIN_CONFIRM) or denies it (QR_LOGIN_DENY); webLoginStatus tells the page the outcome.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

public final class QrLoginRoutes implements Routes {

    /** Starts a login on the web page; returns the id its QR code shows. */
    public static String startWebLogin(Bank bank) {
        LoginAreaState st = LoginAreaState.of(bank);
        LoginAreaState.QrLogin login = new LoginAreaState.QrLogin("WL" + st.newToken().substring(0, 10), "WEB");
        st.qrLogins.put(login.qrCode, login);
        return login.qrCode;
    }

    /** PENDING, BOOKED, APPROVED or DENIED; null for an unknown id. */
    public static String webLoginStatus(Bank bank, String qrLoginId) {
        LoginAreaState.QrLogin login = LoginAreaState.of(bank).qrLogins.get(qrLoginId);
        return login == null ? null : login.status;
    }

    @Override
    public void register(BankServer server, Bank bank) {
        LoginAreaState st = LoginAreaState.of(bank);
        server.protectedRoute("QR_LOGIN_BOOK", Base.BANKSMART, "v2/qr/login/verify", r -> {
            LoginAreaState.QrLogin login = st.qrLogins.get(r.str("qrLoginId", "qrCode", "code"));
            if (login == null || !"PENDING".equals(login.status)) {
                return J.fail("1", "This QR code has expired. Please refresh the login page.");
            }
            login.customer = r.customer();
            login.status = "BOOKED";
            return J.ok("Please confirm the login to internet banking.", "code", login.qrCode,
                    "ip", "127.0.0.1", "device", "Web browser", "time", bank.nowLocal().format(Views.DATE_TIME));
        });
        server.protectedRoute("QR_LOGIN_CONFIRM", Base.BANKSMART, "v2/qr/login", r -> decide(st, r, "APPROVED"));
        server.protectedRoute("QR_LOGIN_DENY", Base.BANKSMART, "v2/qr/login/deny", r -> decide(st, r, "DENIED"));
    }

    private static JsonObject decide(LoginAreaState st, Request r, String outcome) {
        LoginAreaState.QrLogin login = st.qrLogins.get(r.str("qrLoginId", "qrCode", "code"));
        if (login == null || login.customer != r.customer() || !"BOOKED".equals(login.status)) {
            return J.fail("1", "This login request is no longer valid.");
        }
        login.status = outcome;
        return J.ok("APPROVED".equals(outcome) ? "You have logged in to internet banking." : "The login has been denied.",
                "code", login.qrCode);
    }
}
