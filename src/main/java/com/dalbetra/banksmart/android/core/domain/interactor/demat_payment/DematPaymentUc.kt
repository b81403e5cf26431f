/*
 * Covers a demat payment inquiry and the payment itself; both pass their request maps to
 * DematPaymentRepo unchanged, and nothing here checks that the inquiry ran before the payment.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.demat_payment

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DematPaymentInquiryApi
import com.dalbetra.banksmart.android.core.domain.repository.DematPaymentRepo
import io.reactivex.Observable

class DematPaymentUc(private val repo: DematPaymentRepo) {

    fun dematPaymentInquiry(data: Map<String, Any>): Observable<DematPaymentInquiryApi> = repo.dematPaymentInquiry(data)

    fun dematPayment(data: Map<String, Any>): Observable<ApiModel> = repo.dematPayment(data)
}
