/*
 * Stand-in of the bank's server: transfers from a bank account to a customer's wallet.
 * BOOK_WALLET_FUND_TRANSFER books one (the sender's account, the wallet id, which is the mobile number of a customer
 * registered for the wallet, the receiver's name, the amount, which the balance must cover; no charge);
 * WALLET_FUND_TRANSFER makes it with the booking and the MPIN: the account is debited and the wallet credited.
 * Bina (9841000022, registered for the wallet, no bank account) is seeded. The dashboard's Transfers menu offers
 * Wallet Transfer (WT). `WalletTransferRoutes.walletBalance(bank, mobile)` reads a wallet's balance.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class WalletTransferRoutes implements Routes {

    static final String WALLET_USER = "9841000022";

    private static final Map<Bank, Map<String, BigDecimal>> WALLETS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, JsonObject>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<String, BigDecimal> wallets(Bank bank) {
        return WALLETS.computeIfAbsent(bank, b -> Collections.synchronizedMap(new HashMap<>()));
    }

    /** The balance of the wallet of the customer registered with [mobile]. */
    public static BigDecimal walletBalance(Bank bank, String mobile) {
        return wallets(bank).getOrDefault(mobile, BigDecimal.ZERO.setScale(2));
    }

    private static Map<String, JsonObject> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> Collections.synchronizedMap(new HashMap<>()));
    }

    @Override
    public void register(BankServer server, Bank bank) {
        synchronized (bank) {
            if (bank.customer(WALLET_USER) == null) {
                bank.addCustomer(WALLET_USER, "Bina@1234", "1111", WALLET_USER, "Bina Rai", "bina.rai@mail.example").wallet = true;
            }
            for (Bank.Menu m : bank.dashboardMenus) {
                if (m.code.equals("ACCOUNT_TRANSFER_MENU") && m.submenus.stream().noneMatch(x -> x.code.equals("WT"))) {
                    m.add(new Bank.Menu("WT", "Wallet Transfer", "To a wallet", Bank.HOME_SERVICES));
                }
            }
        }
        server.protectedRoute("BOOK_WALLET_FUND_TRANSFER", Base.BANKSMART, "v2/wallet/transfer/book", r -> {
            Bank.Customer c = r.customer();
            String from = r.str("accountNumber", "fromAccount"), mobile = r.str("mobileNumber", "toAccount");
            String amountText = r.str("amount");
            if (from.isEmpty() || mobile.isEmpty() || amountText.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
            Bank.Customer receiver = wallet(bank, mobile);
            if (receiver == null) return J.fail("1", "No wallet is registered with " + mobile + ".");
            Bank.Account source = c.account(from);
            if (source == null) return J.fail("1", "The account " + from + " was not found for your profile.");
            BigDecimal amount;
            try {
                amount = new BigDecimal(amountText.replace(",", "")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return J.fail("1", "Invalid amount.");
            }
            if (amount.signum() <= 0) return J.fail("1", "Invalid amount.");
            if (source.balance.compareTo(amount) < 0) return J.fail("1", "Insufficient balance.");
            String id = "WTB" + (bookings(bank).size() + 1001);
            bookings(bank).put(id, J.obj("customer", c.username, "fromAccount", from, "mobile", mobile,
                    "amount", Views.money(amount), "remarks", r.str("remarks")));
            return J.ok("Wallet transfer booked.", "bookingId", id, "chargeInfo", J.obj("type", "Charge", "amount", "NPR 0.00"));
        });
        server.protectedRoute("WALLET_FUND_TRANSFER", Base.BANKSMART, "v2/wallet/transfer/confirm", r -> {
            Bank.Customer c = r.customer();
            JsonObject b = bookings(bank).get(r.str("bookingId"));
            if (b == null || !b.get("customer").getAsString().equals(c.username)) {
                return J.fail("1", "The booking " + r.str("bookingId") + " was not found.");
            }
            if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
                return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
            }
            String mobile = b.get("mobile").getAsString();
            Bank.Customer receiver = wallet(bank, mobile);
            BigDecimal amount = new BigDecimal(b.get("amount").getAsString().replace(",", ""));
            Bank.Account source = c.account(b.get("fromAccount").getAsString());
            Bank.Txn debit;
            synchronized (bank) {
                if (source.balance.compareTo(amount) < 0) return J.fail("1", "Insufficient balance.");
                debit = bank.post(source, bank.nowLocal().withNano(0), "DR", amount, "Wallet transfer to " + mobile,
                        b.get("remarks").getAsString());
                wallets(bank).merge(mobile, amount, BigDecimal::add);
            }
            bookings(bank).remove(r.str("bookingId"));
            return J.ok("NPR " + Views.money(amount) + " has been sent to the wallet of " + receiver.name + " (" + mobile + ").",
                    "transactionId", debit.id, "amount", Views.money(amount),
                    "invoice", J.arr(
                            J.obj("paramKey", "Transaction Id", "paramValue", debit.id),
                            J.obj("paramKey", "From Account", "paramValue", source.number),
                            J.obj("paramKey", "Wallet", "paramValue", mobile),
                            J.obj("paramKey", "Receiver", "paramValue", receiver.name),
                            J.obj("paramKey", "Amount", "paramValue", "NPR " + Views.money(amount)),
                            J.obj("paramKey", "Date", "paramValue", debit.at.format(Views.DATE_TIME))));
        });
    }

    /** The customer registered for the wallet with [mobile]; null when there is none. */
    private static Bank.Customer wallet(Bank bank, String mobile) {
        synchronized (bank) {
            for (Bank.Customer x : bank.customers.values()) if (x.wallet && mobile.equals(x.mobile)) return x;
        }
        return null;
    }
}
