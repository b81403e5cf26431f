/*
 * Wraps the NEA use case for the UI. Bill inquiry, online bill payment and offline bill payment
 * each raise the inherited loading flag, call the use case on the io scheduler and report on the
 * main thread. Inquiry fills neaBillDetailsSuccess or neaBillDetailsFailure itself. Both payment
 * calls pass responses to the inherited processPaymentResponse and put thrown errors into the
 * inherited failurePayment.
 */
package com.dalbetra.brarilia.android.nea

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.nea.NeaUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetailsApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NeaVm(private val mNeaUc: NeaUc) : BaseVm() {

    /**
     * Declared var, so the LiveData instance itself can be replaced; observers attached to a
     * replaced instance receive nothing further.
     */
    var neaBillDetailsSuccess = MutableLiveData<NeaBillDetailsApi>()
    var neaBillDetailsFailure = MutableLiveData<ApiModel>()
    var requestId = MutableLiveData<String>()
    var scno = MutableLiveData<String>()
    var customerId = MutableLiveData<String>()
    var name = MutableLiveData<String>()
    var counter = MutableLiveData<String>()
    var officeId = MutableLiveData<String>()
    var totalDue = MutableLiveData<String>()
    var dueAmount = MutableLiveData<String>()
    var requestTraceId = MutableLiveData<String>()
    var chargeAmount = MutableLiveData<String>()

    fun billInquiry(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mNeaUc.billInquiry(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Server failures and thrown errors both end in neaBillDetailsFailure as an
                    // ApiModel, built by getApiModel and getErrorMessage respectively.
                    if (it.isSuccess) neaBillDetailsSuccess.value =
                        it else neaBillDetailsFailure.value = getApiModel(it.message)
                }, {
                    Logger.error(it)
                    loading.value = false
                    neaBillDetailsFailure.value = getErrorMessage(it)
                })
        )
    }

    fun billPayment(requestData: Map<String, @JvmSuppressWildcards Any>) {
        loading.value = true
        disposables.add(
            mNeaUc.billPayment(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    // Thrown errors go to failurePayment rather than the generic error LiveData,
                    // so a screen observing failurePayment sees network errors too.
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Same flow as billPayment but through neaOfflinePayment; NeaOfflineBillPaymentActivity calls
     * it from onAuthenticated.
     */
    fun offlineBillPayment(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mNeaUc.neaOfflinePayment(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    // Observed in NeaOfflineBillPaymentActivity by paymentFailureObs, the same
                    // observer that handles booking failures.
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }
}
