/*
 * Sends booking requests to the book payment repository after passing the request map through the
 * merchant parameter interceptor. Each method uses flatMap to chain the interceptor's Observable
 * into the repository call. The repository therefore receives only the intercepted map. Nothing is
 * sent if interception emits nothing or errors.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.bookpayment

import com.dalbetra.banksmart.android.core.domain.interactor.parameter_interceptor.MerchantParameterInterceptorUc
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.repository.BookPaymentRepo

import io.reactivex.Observable

class BookPaymentUc(
    private val bookPaymentRepo: BookPaymentRepo,
    private val merchantParameterInterceptorUc: MerchantParameterInterceptorUc
) {

    /**
     * bookPaymentMode goes to the repository untouched; only the data map is intercepted.
     */
    fun bookPayment(bookPaymentMode: String, data: Map<String, Any>): Observable<BookPaymentDetailsApi> {
        return merchantParameterInterceptorUc.intercept(data)
            .flatMap { bookPaymentRepo.bookPayment(bookPaymentMode, it) }
    }

    fun bookPromoCode(data: Map<String, Any>): Observable<BookPaymentDetailsApi> {
        return merchantParameterInterceptorUc.intercept(data)
            .flatMap {
                bookPaymentRepo.bookPromoCode(it)
            }
    }

    fun bookTransaction(
        url: String,
        data: Map<String, Any>
    ): Observable<BookPaymentDetailsApi> {
        return merchantParameterInterceptorUc.intercept(data)
            .flatMap {
                bookPaymentRepo.bookTransaction(url, it)
            }
    }

}
