/*
 * Sends a merchant payment request after passing its parameters through the merchant parameter
 * interceptor. When the response reports success, it refreshes the bank account, smart payment,
 * mini statement and recent payment data and clears the stored booking ids. The response model is
 * passed on unchanged either way. merchantCode keeps the code of the latest request for other
 * readers.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.payment.merchant

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.parameter_interceptor.MerchantParameterInterceptorUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.MerchantPaymentRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import io.reactivex.Observable

class MerchantPaymentUc(
    private val merchantPaymentRepo: MerchantPaymentRepo,
    private val bankAccountUc: BankAccountUc,
    private val smartPaymentUc: SmartPaymentUc,
    private val miniStatementUc: MiniStatementUc,
    private val recentPaymentUc: RecentPaymentUc,
    private val apiInterceptorService: ApiInterceptorService,
    private val merchantParameterInterceptorUc: MerchantParameterInterceptorUc
) {

    var merchantCode: String = ""
        private set

    fun makePayment(requestData: Map<String, Any>): Observable<ApiModel> {
        // This is set as soon as makePayment is called, even if the returned Observable is never
        // subscribed. A missing key is stored as the text "null", because toString is called on a
        // nullable value.
        merchantCode = requestData["merchantCode"].toString()
        return merchantParameterInterceptorUc.intercept(requestData)
            .flatMap {
                merchantPaymentRepo.makePayment(it)
                    .map { model ->
                        if (model.isSuccess) {
                            // These refreshes run as side effects inside map, on whichever thread
                            // emits the response. A failed model skips them and is still returned.
                            bankAccountUc.refresh()
                            smartPaymentUc.refresh()
                            miniStatementUc.refresh()
                            recentPaymentUc.refresh()
                            apiInterceptorService.clearBookingIds()
                        }
                        model
                    }
            }

    }
}
