package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi
import io.reactivex.Observable

interface MiniStatementRepo {
    fun refreshMiniStatements(body: Map<String, String>): Observable<MiniStatementApi>
    fun fetchWalletInvoiceHistory(requestData: Map<String, Any>): Observable<InvoiceApi>
}
