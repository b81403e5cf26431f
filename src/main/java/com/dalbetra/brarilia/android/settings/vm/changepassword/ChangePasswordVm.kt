/*
 * Sends login and transaction password changes through ChangePasswordUc and reports each outcome
 * through LiveData. Both methods run the use-case call on the io scheduler and deliver the result
 * on the Android main thread. Each reply is sorted into one of three outcomes: success, an
 * invalid-OTP reply, or a generic failure message. Stream errors go to the inherited error
 * LiveData.
 */
package com.dalbetra.brarilia.android.settings.vm.changepassword

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.changepassword.ChangePasswordUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangePasswordVm(
    private val changePasswordUc: ChangePasswordUc
) : BaseVm() {

    /**
     * Each operation has its own success and invalid-OTP LiveData, so the screen can react to a
     * rejected OTP separately from a general failure.
     */
    val loginPasswordChangeResponse = MutableLiveData<ApiModel>()
    val loginPasswordChangeInvalidOTP = MutableLiveData<ApiModel>()

    val transactionPasswordChangeResponse = MutableLiveData<ApiModel>()
    val transactionPasswordChangeInvalidOTP = MutableLiveData<ApiModel>()

    fun changeLoginPassword(requestData: Map<String, Any>) {
        // This is set before subscribing and cleared in both callbacks, so it falls back to false
        // however the call ends.
        loading.value = true
        // LiveData values may only be set on the main thread, so results are observed there after
        // the call runs on io.
        disposables.add(
            changePasswordUc.changeLoginPassword(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        loginPasswordChangeResponse.value = it
                    } else   {
                        // "IOTP" marks an invalid OTP
                        if(it.txnPasswordStatusCode == "IOTP")
                        {
                            loginPasswordChangeInvalidOTP.value = it
                        }
                        else
                        {

                            // Any other unsuccessful reply passes only its message on, and the
                            // model itself is not published.
                            failure.value = getFailureMessage(it.message)
                        }
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

    /**
     * This follows the same flow as changeLoginPassword and checks the same txnPasswordStatusCode
     * field, but writes to the transaction-password LiveData.
     */
    fun changeTransactionPassword(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            changePasswordUc.changeTransactionPassword(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        transactionPasswordChangeResponse.value = it
                    } else   {
                        // "IOTP" marks an invalid OTP
                        if(it.txnPasswordStatusCode == "IOTP")
                        {
                            transactionPasswordChangeInvalidOTP.value = it
                        }
                        else
                        {

                            failure.value = getFailureMessage(it.message)
                        }
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }


}
