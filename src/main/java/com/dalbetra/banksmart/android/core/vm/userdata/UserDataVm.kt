/*
 * Drives two account actions for the UI: changing the email address and resending the verification
 * email. Each call sets loading, runs its use case on the io scheduler, switches to the main
 * thread, clears loading and posts the result to a LiveData. The subscription is kept in
 * disposables.
 */
package com.dalbetra.banksmart.android.core.vm.userdata

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.userdata.UserDataUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserDataVm(
    private val userDataUc: UserDataUc,
    private val customerInfoUc: CustomerInfoUc
) : BaseVm() {

    val changeEmailSuccess = MutableLiveData<ApiModel>()
    val changeEmailFailure = MutableLiveData<ApiModel>()
    val changeEmailInvalidOTP = MutableLiveData<ApiModel>()

    /**
     * Responses go to one of three LiveData: changeEmailSuccess when isSuccess is set,
     * changeEmailInvalidOTP when txnPasswordStatusCode is IOTP, and changeEmailFailure otherwise.
     * Thrown errors also reach changeEmailFailure, after getErrorMessage turns them into a model.
     */
    fun changeEmailAddress(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            userDataUc.changeEmailAddress(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess)
                        changeEmailSuccess.value = it
                    else if (it.txnPasswordStatusCode == "IOTP") {
                        changeEmailInvalidOTP.value = it
                    } else
                        changeEmailFailure.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    changeEmailFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Needs no input because it fetches the user data first and sends its emailAddress under the
     * email key. Results go to the base success and error LiveData rather than to dedicated ones.
     */
    fun resendEmailVerification() {
        loading.value = true
        disposables.add(
            customerInfoUc.getUserData()
                .flatMap {
                    userDataUc
                        .resendEmailVerification(
                            mutableMapOf("email" to it.emailAddress)
                        )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess)
                        success.value = it
                    else
                        error.value = it
                }, {
                    // An error from either getUserData or the resend request ends here, because
                    // flatMap forwards failures from both steps.
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

}
