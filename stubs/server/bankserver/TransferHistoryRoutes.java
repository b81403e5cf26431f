/*
 * Stand-in of the bank's server: the customer's fund transfer history (FUND_TRANSFER_HISTORY, the transfer
 * history screen TRANSFER_HISTORY: FundTransferWithBottomSheetVariantFragment). It lists the transfers made
 * from the customer's accounts between fromDate and toDate (both inclusive), newest first: the debits that
 * Bank.transfer posted ("Fund transfer to <account>"), each with its receiver, the transfer's details the
 * screen's "redo" prefills a new transfer from, and its invoice.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class TransferHistoryRoutes implements Routes {

    private static final String TRANSFER_TO = "Fund transfer to ";

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("FUND_TRANSFER_HISTORY", Base.BANKSMART, "v2/invoice/fund/transfer/histories",
                r -> J.ok("Fund transfer histories obtained.", "invoiceHistory", history(bank, r)));
    }

    private static JsonArray history(Bank bank, Request r) {
        LocalDate from = LocalDate.parse(r.str("fromDate"), Views.DATE);
        LocalDate to = LocalDate.parse(r.str("toDate"), Views.DATE);
        List<Object[]> rows = new ArrayList<>();
        synchronized (bank) {
            for (Bank.Account a : r.customer().accounts) {
                for (Bank.Txn t : bank.statement(a, from, to)) {
                    if (!t.debit() || !t.particular.startsWith(TRANSFER_TO)) continue;
                    Bank.Account receiver = bank.account(t.particular.substring(TRANSFER_TO.length()));
                    String name = receiver == null ? "" : receiver.holder.name;
                    String amount = Views.money(t.amount);
                    JsonArray invoice = J.arr(
                            J.obj("paramKey", "Reference Code", "paramValue", t.id),
                            J.obj("paramKey", "From Account", "paramValue", a.number),
                            J.obj("paramKey", "To Account", "paramValue", receiver == null ? "" : receiver.number),
                            J.obj("paramKey", "Receiver", "paramValue", name),
                            J.obj("paramKey", "Amount", "paramValue", "NPR " + amount),
                            J.obj("paramKey", "Date", "paramValue", t.at.format(Views.DATE_TIME)));
                    JsonObject row = J.obj(
                            "transactionDate", t.at.format(Views.DATE_TIME),
                            "merchantName", name,
                            "receiverName", name,
                            "description", t.particular,
                            "remarks", t.remarks,
                            "txnAmount", amount,
                            "fromAccount", a.number,
                            "toAccount", receiver == null ? "" : receiver.number,
                            "currencyCode", a.currency,
                            "status", "SUCCESS",
                            "txnName", "Fund Transfer",
                            "allowRepayment", "Y",
                            "invoiceId", t.id,
                            "invoice", invoice.toString(),
                            "transferDetails", J.obj(
                                    "accountHolderName", name,
                                    "accountNumber", receiver == null ? "" : receiver.number,
                                    "bankCode", Bank.BANK_CODE,
                                    "serviceCode", "ACCOUNT_TRANSFER",
                                    // the amount as the transfer form takes it back (whole rupees, no ".00")
                                    "amount", t.amount.stripTrailingZeros().toPlainString()));
                    rows.add(new Object[]{t.at, row});
                }
            }
        }
        Collections.reverse(rows); // of two transfers in the same second, the later one first
        rows.sort(Comparator.comparing((Object[] o) -> (LocalDateTime) o[0]).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(o -> list.add((JsonObject) o[1]));
        return list;
    }
}
