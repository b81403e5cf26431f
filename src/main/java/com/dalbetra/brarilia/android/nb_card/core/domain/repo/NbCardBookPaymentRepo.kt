package com.dalbetra.brarilia.android.nb_card.core.domain.repo

import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import io.reactivex.Observable

/** Books a card payment; the booking mode is the route code. */
interface NbCardBookPaymentRepo {
    fun bookPayment(bookPaymentMode: String, data: Map<String, Any?>): Observable<BookPaymentDetailsApi>
}
