/*
 * Runs the first-login login-password and transaction-PIN changes through FirstLoginUc and posts
 * each outcome as LiveData. Each call sets loading, does the request on the io scheduler, switches
 * back to the main thread, clears loading, and writes the response into a success, invalid-OTP or
 * failure field. Subscriptions are kept in BaseVm's disposables. setTxnPassword shares the
 * transaction-PIN fields with changeTxnPassword but has no invalid-OTP branch.
 */
package com.dalbetra.brarilia.android.login.login

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.login.FirstLoginUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FirstLoginVm(private val firstLoginUc: FirstLoginUc) : BaseVm() {

    /**
     * Outcomes for the login password; each response goes to exactly one of these three fields.
     */
    val loginPasswordChangeSuccess = MutableLiveData<ApiModel>()
    val loginPasswordChangeFailure = MutableLiveData<ApiModel>()
    val loginPasswordChangeInvalidOTP = MutableLiveData<ApiModel>()

    /**
     * setTxnPassword also writes these fields, so an observer cannot tell the two calls apart.
     */
    val txnPinChangeSuccess = MutableLiveData<ApiModel>()
    val txnPinChangeFailure = MutableLiveData<ApiModel>()
    val txnPinChangeInvalidOTP = MutableLiveData<ApiModel>()

    fun changeLoginPassword(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(firstLoginUc.changeLoginPassword(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                loading.value = false
                when {
                    model.isSuccess -> loginPasswordChangeSuccess.value = model
                    // Success is checked first, so a successful model with status "IOTP" still
                    // goes to success; only a failed one with that code counts as an invalid OTP.
                    model.txnPasswordStatusCode == "IOTP" -> loginPasswordChangeInvalidOTP.value = model
                    else -> loginPasswordChangeFailure.value = model
                }
            }, { e ->
                Logger.error(e)
                loading.value = false
                // A stream error is turned into an ApiModel by getErrorMessage and reported as an
                // ordinary failure, never as an invalid OTP.
                loginPasswordChangeFailure.value = getErrorMessage(e)
            }))
    }

    fun changeTxnPassword(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(firstLoginUc.changeTxnPassword(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                loading.value = false
                // Same routing as changeLoginPassword, but on the transaction-PIN fields.
                when {
                    model.isSuccess -> txnPinChangeSuccess.value = model
                    model.txnPasswordStatusCode == "IOTP" -> txnPinChangeInvalidOTP.value = model
                    else -> txnPinChangeFailure.value = model
                }
            }, { e ->
                Logger.error(e)
                loading.value = false
                txnPinChangeFailure.value = getErrorMessage(e)
            }))
    }

    fun setTxnPassword(requestData: Map<String, Any>){
        loading.value = true
        disposables.add(
            firstLoginUc.setTxnPassword(requestData.toList().toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    loading.value = false
                    when {
                        // Any non-success response, including one with status "IOTP", goes to
                        // txnPinChangeFailure.
                        model.isSuccess -> txnPinChangeSuccess.value = model
                        else -> txnPinChangeFailure.value = model
                    }
                }, { e ->
                    e.printStackTrace()
                    Logger.error(e)
                    loading.value = false
                    txnPinChangeFailure.value = getErrorMessage(e)
                }))
    }
}
