/*
 * Drives the scan-to-pay screens by running three use-case calls, QR verification, book payment
 * and payment, each on the IO scheduler with results delivered on the Android main thread. Each
 * call sets loading to true, clears it in both the success and error callbacks, and adds its
 * subscription to disposables. Results reach observers only through LiveData pairs, split into
 * success and failure. Payment results instead go to processPaymentResponse and failurePayment,
 * both from BaseVm.
 */
package com.dalbetra.brarilia.android.scan_to_pay

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.SmartQrUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.smart_qr.SmartQrVerificationApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SmartQrVm(private val smartQrUc: SmartQrUc) : BaseVm() {

    /**
     * Observers tell the outcome apart by which of each success/failure pair emits, not by
     * inspecting one value.
     */
    var smartQrVerificationApiSuccess: MutableLiveData<SmartQrVerificationApi> = MutableLiveData()
    var smartQrVerificationApiFailure: MutableLiveData<ApiModel> = MutableLiveData()
    val bookPaymentSuccess: MutableLiveData<SmartQrVerificationApi> = MutableLiveData()
    val bookPaymentFailure: MutableLiveData<ApiModel> = MutableLiveData()

    fun makeBookPaymentCall(data: Map<String, Any>) {
        // Set on the main thread before subscribing, so the UI shows progress before the IO work
        // starts.
        loading.value = true
        disposables.add(
            smartQrUc.bookPayment(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false
                        // A response that arrives but has isSuccess false is still reported as a
                        // failure, built from its message.
                        if (it.isSuccess) bookPaymentSuccess.value = it
                        else bookPaymentFailure.value = getApiModel(it.message)
                    },
                    {
                        // Thrown errors, unlike unsuccessful responses, are logged and converted
                        // with getErrorMessage.
                        Logger.error(it)
                        loading.value = false
                        bookPaymentFailure.value = getErrorMessage(it)
                    }
                )
        )
    }

    fun makePayment(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            smartQrUc.makePayment(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false
                        // Unlike the other calls, isSuccess is not checked here, and every
                        // response is passed on whole.
                        processPaymentResponse(it)
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        // Errors go to failurePayment, which is inherited from BaseVm rather than
                        // declared here.
                        failurePayment.value = getErrorMessage(it)
                    }
                )
        )
    }

    fun verifyQr(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            smartQrUc.verifyQr(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false
                        if (it.isSuccess)
                            smartQrVerificationApiSuccess.value = it
                        else
                            smartQrVerificationApiFailure.value = getFailureMessage(it.message)
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        smartQrVerificationApiFailure.value = getErrorMessage(it)
                    }
                )
        )
    }

    /**
     * Read synchronously from the use case, with no loading change or subscription.
     */
    fun verifiedQrData(): SmartQrVerificationApi = smartQrUc.verifiedQRData()
}
