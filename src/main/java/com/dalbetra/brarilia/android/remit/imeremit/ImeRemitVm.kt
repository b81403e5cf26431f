/*
 * Sends the two remittance requests through IMERemitUc on an IO thread and delivers each result on
 * the main thread. The inherited loading flag is set before each call and cleared before its
 * result is published. Payment results go to processPaymentResponse, and errors go to
 * failurePayment. PIN verification results are split by isSuccess into the success and failure
 * LiveData. Each subscription is kept in disposables.
 */
package com.dalbetra.brarilia.android.remit.imeremit

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.remit.IMERemitUc
import com.dalbetra.banksmart.android.core.domain.model.ImePinVerificationApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ImeRemitVm(private val imeRemitUc: IMERemitUc) : BaseVm() {

    var imeRemitPinVerificationSuccess: MutableLiveData<ImePinVerificationApi> = MutableLiveData()
    var imeRemitPinVerificationFailure: MutableLiveData<ImePinVerificationApi> = MutableLiveData()

    fun imeRemitCollectorPayment(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(imeRemitUc.imeRemitCollectorPayment(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Loading is cleared before the result is handed on, so observers see
                            // loading end before any payment outcome.
                            loading.value = false
                            processPaymentResponse(it)
                        },
                        {
                            Logger.error(it)
                            loading.value = false
                            failurePayment.value = getErrorMessage(it)
                        }
                ))
    }

    fun imeRemitPinVerification(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(imeRemitUc.imeRemitPinVerification(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            loading.value = false
                            // A response with isSuccess false goes to the failure LiveData with
                            // the server's object intact.
                            if (it.isSuccess) imeRemitPinVerificationSuccess.value = it
                            else imeRemitPinVerificationFailure.value = it
                        },
                        {
                            Logger.error(it)
                            loading.value = false
                            // On a thrown error the failure LiveData gets a default-constructed
                            // ImePinVerificationApi rather than a server response, and the error
                            // itself is only logged.
                            imeRemitPinVerificationFailure.value = ImePinVerificationApi()
                        }
                ))
    }
}
