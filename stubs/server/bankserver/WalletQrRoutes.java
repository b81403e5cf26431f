/*
 * Stand-in of the bank's server: a wallet loaded from a scanned wallet QR (the scanner opens
 * LoadEsewaQRActivity for a QR with "eSewa_id", LoadKhaltiQRActivity for one with "Khalti_ID" under appconfig's
 * ENABLE_KHALTI_QR). Those screens look up the merchant EC/ESEWA or KHALTI in MERCHANT (PaymentUc.getSpecificMenu)
 * and build its form: the amount (paramOrder 0) and the wallet id (1: an ESEWAID field, the QR's id, locked). The
 * load is paid as a merchant payment (PaymentRoutes: BOOK_PAYMENT, MER with the MPIN; the account is debited): the
 * wallet must be one of WALLETS (id to holder) and the amount within the merchant's limits.
 */
package bankserver;

import java.util.Map;

final class WalletQrRoutes implements Routes {

    /** The wallets, by id (a mobile number), and their holders. */
    static final Map<String, String> WALLETS = Map.of(
            "9841000001", "Sita Sharma",
            "9841000002", "Ram Karki");

    static {
        PaymentRoutes.add(new PaymentRoutes.Merchant(301, "EC", "eSewa", "WLT", "eSewa ID",
                "^98[0-9]{8}$", 10, "10", "25000", "ESEWAID", 1));
        PaymentRoutes.add(new PaymentRoutes.Merchant(302, "KHALTI", "Khalti", "WLT", "Khalti ID",
                "^98[0-9]{8}$", 10, "10", "25000", "MOBILE", 1));
        for (String code : new String[]{"EC", "KHALTI"}) {
            PaymentRoutes.RULES.put(code, (r, amount) -> WALLETS.containsKey(PaymentRoutes.field(r, 1)) ? null
                    : J.fail("1", "No " + PaymentRoutes.MERCHANTS.get(code).name + " wallet has the id "
                    + PaymentRoutes.field(r, 1) + "."));
        }
    }

    @Override
    public void register(BankServer server, Bank bank) {
    }
}
