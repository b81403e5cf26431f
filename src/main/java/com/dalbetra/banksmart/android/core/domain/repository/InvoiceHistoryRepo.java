/*
 * All three methods take an Object-valued map and emit InvoiceApi, so payment, fund transfer and
 * general histories share one result type.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi;
import io.reactivex.Observable;
import java.util.Map;

public interface InvoiceHistoryRepo {
    Observable<InvoiceApi> getFundTransferHistory(Map<String, Object> dateData);
    Observable<InvoiceApi> getInvoiceHistories(Map<String, Object> data);
    Observable<InvoiceApi> getPaymentHistory(Map<String, Object> dateData);
}
