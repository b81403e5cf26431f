/*
 * Declares the virtual card's data operations as RxJava Observables. One reads the card's initial
 * data, three send a request map and return the generic ApiModel answer, and one books a payment.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.repo

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.CardInitialData
import io.reactivex.Observable

/** The prepaid virtual card: its fees and limits, apply, top-up and reload. */
interface VirtualCardRepo {
    fun cardInitialData(): Observable<CardInitialData>
    fun virtualCardReloadRequest(requestData: Map<String, Any>): Observable<ApiModel>
    fun confirmVirtualCardTopup(requestData: Map<String, Any>): Observable<ApiModel>
    fun confirmVirtualCardApply(requestData: Map<String, Any>): Observable<ApiModel>
    /**
     * The mode is a plain String, so the caller chooses it; the map carries the fields to book.
     */
    fun bookPayment(bookPaymentMode: String, data: Map<String, Any>): Observable<BookPaymentDetailsApi>
}
