/*
 * Runs QR verification and payment requests for the NEPS QR flow, doing each use-case call on the
 * io scheduler and publishing results on the main thread through LiveData. verifyQr splits a
 * completed response between nepsQRCodeVerified and nepsQRCodeVerificationFailure by its isSuccess
 * flag. makePayment hands responses to the inherited processPaymentResponse and errors to
 * failurePayment. Both set the shared loading flag on start and clear it on either outcome, and
 * their subscriptions go into the disposables inherited from BaseVm.
 */
package com.dalbetra.brarilia.android.scan_to_pay

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.NepsQRUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.NepsQRVerifiationApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NepsQRVm(private val nepsQRUc: NepsQRUc) : BaseVm() {

    var nepsQRCodeVerified = MutableLiveData<NepsQRVerifiationApi>()
    var nepsQRCodeVerificationFailure = MutableLiveData<ApiModel>()

    /**
     * Reads the verified data from the use case, not from nepsQRCodeVerified.
     */
    fun verifiedQrData(): NepsQRVerifiationApi {
        return nepsQRUc.verifiedQRData()
    }

    fun verifyQr(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(nepsQRUc.verifyQr(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                if (it.isSuccess) {
                    nepsQRCodeVerified.value = it
                } else {
                    // A failed response must carry a message, because the !! throws otherwise.
                    nepsQRCodeVerificationFailure.value = getFailureMessage(it.message!!)
                }
            }, {
                Logger.error(it)
                loading.value = false
                nepsQRCodeVerificationFailure.value = getErrorMessage(it)
            }))
    }


    fun makePayment(data: Map<String, Any>) {
        loading.value = true
        disposables.add(nepsQRUc.makePayment(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                processPaymentResponse(it)
            }, {
                Logger.error(it)
                loading.value = false
                failurePayment.value = getErrorMessage(it)
            }))

    }
}
