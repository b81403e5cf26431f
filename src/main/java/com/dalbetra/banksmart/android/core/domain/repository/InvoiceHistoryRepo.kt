package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi
import io.reactivex.Observable

interface InvoiceHistoryRepo {
    fun getFundTransferHistory(dateData: Map<String, Any?>): Observable<InvoiceApi>
    fun getInvoiceHistories(data: Map<String, Any?>): Observable<InvoiceApi>
    fun getPaymentHistory(dateData: Map<String, Any?>): Observable<InvoiceApi>
}
