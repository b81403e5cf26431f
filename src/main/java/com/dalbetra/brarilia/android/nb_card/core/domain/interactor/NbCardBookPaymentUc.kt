package com.dalbetra.brarilia.android.nb_card.core.domain.interactor

import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardBookPaymentRepo
import io.reactivex.Observable

class NbCardBookPaymentUc(private val repo: NbCardBookPaymentRepo) {

    /** The booking mode is the route code the booking goes to. */
    fun bookPayment(bookPaymentMode: String, data: Map<String, Any?>): Observable<BookPaymentDetailsApi> =
        repo.bookPayment(bookPaymentMode, data)
}
