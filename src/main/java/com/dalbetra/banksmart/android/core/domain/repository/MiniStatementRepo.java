/*
 * Two separate reads: a String-valued body yields MiniStatementApi, and an Object-valued request
 * map yields InvoiceApi, the same type InvoiceHistoryRepo returns.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi;
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi;
import io.reactivex.Observable;
import java.util.Map;

public interface MiniStatementRepo {
    Observable<MiniStatementApi> refreshMiniStatements(Map<String, String> body);
    Observable<InvoiceApi> fetchWalletInvoiceHistory(Map<String, Object> requestData);
}
