/*
 * Runs eSewa remittance calls for the UI. Each action sets loading, runs the use case on the io
 * scheduler and handles the result on the main thread. It then clears loading and posts the
 * outcome to a success or failure LiveData. Subscriptions go into the inherited disposables.
 * Branch, district and stored-information lookups go straight to the use case with no threading.
 */
package com.dalbetra.brarilia.android.remit

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.remit.EsewaRemitUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CollectorTxnCheckApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EsewaRemitVm (private val mEsewaRemitUc: EsewaRemitUc) : BaseVm() {
    /**
     * The verification outcome is split by isSuccess, so a screen has to observe both fields.
     */
    var esewaRemitcollectorTxnVerificationSuccess = MutableLiveData<CollectorTxnCheckApi>()
    var esewaRemitCollectorTxnVerificationFailure = MutableLiveData<CollectorTxnCheckApi>()

    var esewaRemitCollectorTxnConfirmationSuccess = MutableLiveData<ApiModel>()
    var esewaRemitCollectorTxnConfirmationFailure = MutableLiveData<ApiModel>()

    fun esewaRemitCollectorTxnConfirmation(requestData: Map<String, Any>){
        loading.value = true
        disposables.add(
            mEsewaRemitUc.esewaRemitCollectorTxnConfirmation(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Loading is cleared before the outcome is posted, so observers see loading
                    // finish first.
                    loading.value = false
                    if (it.isSuccess) {
                        esewaRemitCollectorTxnConfirmationSuccess.value = it
                    } else {
                        esewaRemitCollectorTxnConfirmationFailure.value = it
                    }
                },{
                    Logger.error(it)
                    loading.apply {
                        value = false
                    }
                    // A thrown error is turned into an ApiModel by getErrorMessage, so failed
                    // responses and exceptions reach the same observer.
                    esewaRemitCollectorTxnConfirmationFailure.value = getErrorMessage(it)
                })
        )
    }


    fun esewaRemitPayment(requestData: Map<String, Any>){
        loading.value = true
        disposables.add(
            mEsewaRemitUc.esewaRemitPayment(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Unlike the other actions, the response is not split here but handed whole to
                    // processPaymentResponse.
                    processPaymentResponse(it)
                },{
                    Logger.error(it)
                    loading.apply {
                        value = false
                    }
                    failurePayment.value =getErrorMessage(it)
                })
        )
    }

    fun esewaRemitcollectorTxnVerification(requestData: Map<String, Any>){
        loading.value = true
        disposables.add(
            mEsewaRemitUc.esewaRemitCollectorTxnVerification(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        esewaRemitcollectorTxnVerificationSuccess.value = it
                    } else {
                        esewaRemitCollectorTxnVerificationFailure.value = it
                    }
                },{
                    Logger.error(it)
                    loading.value = false
                    // On an exception the failure observer gets a default-constructed
                    // CollectorTxnCheckApi rather than a converted error message.
                    esewaRemitCollectorTxnVerificationFailure.value = CollectorTxnCheckApi()
                })
        )
    }
    fun esewaRemitBranch(string:String?): Map<String, String> {
        // toString() on a null argument gives the text "null", and that text is what gets passed
        // as the key.
        return mEsewaRemitUc.getBranchMap(string.toString())
    }

    fun getDistrictNameListMap(): MutableMap<String, String> {
        // The !! throws NullPointerException if the use case returns null.
        return mEsewaRemitUc.getDistrictNameListMap()!!
    }

    /**
     * Callers must handle a null result.
     */
    fun getEsewaRemitInformation(): CollectorTxnCheckApi ?{
        return mEsewaRemitUc.getEsewaRemitInformation()
    }
}
