/*
 * Submits a merchant payment through the use case on an IO thread, sets loading around the call
 * and passes the result to processPaymentResponse on the main thread. A thrown error goes to error
 * as a message.
 */
package com.dalbetra.banksmart.android.core.vm.payment.form

import com.dalbetra.banksmart.android.core.domain.interactor.payment.merchant.MerchantPaymentUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MerchantPaymentVm(private val merchantPaymentUc: MerchantPaymentUc) : BaseVm() {


    fun makePayment(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(merchantPaymentUc.makePayment(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                processPaymentResponse(it)
            }, {
                Logger.error(it)
                loading.value = false
                error.value = getErrorMessage(it)
            }))
    }

    /**
     * Reads the code from the use case on each call; nothing is cached in this view model.
     */
    fun getMerchantCode(): String = merchantPaymentUc.merchantCode

}
