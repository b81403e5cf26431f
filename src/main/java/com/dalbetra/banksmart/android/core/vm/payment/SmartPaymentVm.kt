/*
 * Drives the smart-payment screen: it loads the list, makes a payment and removes an entry, each
 * through the use case on an IO thread with results delivered on the main thread. Construction
 * sets hasData to false and asks the use case to refresh before any list is requested. Listing
 * toggles showProgress, while paying and removing toggle loading, so the screen can show separate
 * indicators.
 */
package com.dalbetra.banksmart.android.core.vm.payment

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SmartPaymentVm(private val smartPaymentUc: SmartPaymentUc) : BaseVm() {

    val smartPaymentList = MutableLiveData<List<SmartPayment>>()
    val removeSuccessResponse = MutableLiveData<ApiModel>()

    init {
        hasData.value = false
        smartPaymentUc.refresh()
    }

    fun getSmartPayments() {
        showProgress.value = true
        disposables.add(smartPaymentUc.getSmartPayments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showProgress.value = false
                // A successful response with no entries is handled like a failure: hasData becomes
                // false and the list is set to empty. Every outcome, including a thrown error,
                // publishes a list, so observers always learn that the call finished.
                if (it.isSuccess && it.smartPayments.isNotEmpty()) {
                    hasData.value = true
                    smartPaymentList.value = it.smartPayments
                } else {
                    hasData.value = false
                    smartPaymentList.value = emptyList()
                }
            }, {
                Logger.error(it)
                showProgress.value = false
                hasData.value = false
                smartPaymentList.value = emptyList()
            }))
    }

    fun makePayment(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(smartPaymentUc.makePayment(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // Handling of the payment outcome is left to processPaymentResponse. Only a thrown
                // error sets failurePayment here.
                processPaymentResponse(it)
            }, {
                Logger.error(it)
                loading.value = false
                failurePayment.value = getErrorMessage(it)
            }))

    }

    fun removeSmartPayment(hashData: Map<String, String>) {
        loading.value = true
        disposables.add(smartPaymentUc.removeSmartPayment(hashData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // A response that arrives but reports failure is passed to failure as the model
                // itself. A thrown error is passed as the message taken from it.
                if (it.isSuccess) {
                    removeSuccessResponse.value = it
                } else {
                    failure.value = it
                }
            }, {
                Logger.error(it)
                loading.value = false
                failure.value = getErrorMessage(it)
            }))
    }
}
