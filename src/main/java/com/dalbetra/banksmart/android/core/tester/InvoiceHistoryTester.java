package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi;
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class InvoiceHistoryTester {

    private InvoiceHistoryTester() {
    }

    /**
     * Identical to successTest() except for the false success flag and its message; both attach
     * the same eight rows.
     */
    private static Observable<InvoiceApi> failureTest() {
        InvoiceApi invoiceApi = new InvoiceApi();
        invoiceApi.setSuccess(false);
        invoiceApi.setMessage("Invoice History Data Not Obtained");

        List<InvoiceHistory> invoiceHistories = new ArrayList<>();
        InvoiceHistory invoiceHistory = new InvoiceHistory();
        invoiceHistory.setTransactionDate("18 Apr 2018,03:40 PM");
        invoiceHistory.setChannel("Online");
        invoiceHistory.setPaymentAttribute("9800000001");
        invoiceHistory.setMerchantName("Ncell Topup");
        invoiceHistory.setTxnAmount("100");
        invoiceHistory.setInitiator("9800000002");
        invoiceHistory.setServiceType("TOPUP");
        invoiceHistory.setDescription("Paid for Ncell Topup");
        // The invoice field is a JSON array kept as one string of eight paramKey/paramValue pairs,
        // so a reader must parse it again to get individual fields. The amount inside it, 795.00,
        // is independent of the txnAmount of 100 set above.
        invoiceHistory.setInvoice("[{\"paramKey\":\"Reference Code\",\"paramValue\":\"1298\"},{\"paramKey\":\"Date/Time\",\"paramValue\":\"18 Apr 2018,03:34 PM\"},{\"paramKey\":\"Channel\",\"paramValue\":\"Online\"},{\"paramKey\":\"Service Name\",\"paramValue\":\"Internal Fund Transfer\"},{\"paramKey\":\"From Account\",\"paramValue\":\"BSGANP713657\"},{\"paramKey\":\"To Account\",\"paramValue\":\"KLVMNX287169\"},{\"paramKey\":\"Amount(NPR)\",\"paramValue\":\"795.00\"},{\"paramKey\":\"Initiator\",\"paramValue\":\"9800000002\"}]");

        // The loop adds the same InvoiceHistory reference eight times, so the list has eight
        // entries but only one object. Changing a field on any entry changes all eight.
        for (int i = 0; i < 8; i++) {
            invoiceHistories.add(invoiceHistory);
        }
        invoiceApi.setInvoiceHistory(invoiceHistories);
        return Observable.just(invoiceApi);
    }

    public static Observable<InvoiceApi> successTest() {
        InvoiceApi invoiceApi = new InvoiceApi();
        invoiceApi.setSuccess(true);
        invoiceApi.setMessage("Invoice History Obtained Successfully.");

        List<InvoiceHistory> invoiceHistories = new ArrayList<>();
        InvoiceHistory invoiceHistory = new InvoiceHistory();
        invoiceHistory.setTransactionDate("18 Apr 2018,03:40 PM");
        invoiceHistory.setChannel("Online");
        invoiceHistory.setPaymentAttribute("9800000001");
        invoiceHistory.setMerchantName("Ncell Topup");
        invoiceHistory.setTxnAmount("100");
        invoiceHistory.setInitiator("9800000002");
        invoiceHistory.setServiceType("TOPUP");
        invoiceHistory.setDescription("Paid for Ncell Topup");
        invoiceHistory.setInvoice("[{\"paramKey\":\"Reference Code\",\"paramValue\":\"1298\"},{\"paramKey\":\"Date/Time\",\"paramValue\":\"18 Apr 2018,03:34 PM\"},{\"paramKey\":\"Channel\",\"paramValue\":\"Online\"},{\"paramKey\":\"Service Name\",\"paramValue\":\"Internal Fund Transfer\"},{\"paramKey\":\"From Account\",\"paramValue\":\"BSGANP713657\"},{\"paramKey\":\"To Account\",\"paramValue\":\"KLVMNX287169\"},{\"paramKey\":\"Amount(NPR)\",\"paramValue\":\"795.00\"},{\"paramKey\":\"Initiator\",\"paramValue\":\"9800000002\"}]");

        for (int i = 0; i < 8; i++) {
            invoiceHistories.add(invoiceHistory);
        }
        invoiceApi.setInvoiceHistory(invoiceHistories);
        return Observable.just(invoiceApi);
    }

    /**
     * requestParams is not read. Only success is set, so message and the history list stay at
     * whatever a new InvoiceApi holds by default.
     */
    public static Observable<InvoiceApi> test(Map<String, String> requestParams) {
        InvoiceApi invoiceApi = new InvoiceApi();
        invoiceApi.setSuccess(false);
        return Observable.just(invoiceApi);
    }

}
