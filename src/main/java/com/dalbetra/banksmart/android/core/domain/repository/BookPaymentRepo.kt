package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import io.reactivex.Observable

interface BookPaymentRepo {
    fun bookPayment(bookPaymentMode: String, data: Map<String, Any>): Observable<BookPaymentDetailsApi>
    fun bookTransaction(url: String, data: Map<String, Any>): Observable<BookPaymentDetailsApi>
    fun bookPromoCode(data: Map<String, Any>): Observable<BookPaymentDetailsApi>
}
