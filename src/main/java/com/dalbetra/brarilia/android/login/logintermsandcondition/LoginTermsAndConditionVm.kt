/*
 * Sends a terms-and-conditions acceptance request off the main thread and reports the outcome
 * through two LiveData streams and the inherited loading flag. Callers invoke
 * loginTermsAndCondition and observe termsAndConditionAcceptedSuccess or
 * termsAndConditionAcceptedFailure. A response whose isSuccess is false goes to the failure
 * stream, just as a thrown error does.
 */
package com.dalbetra.brarilia.android.login.logintermsandcondition

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.logintermsandcondition.LoginTermsAndConditionUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginTermsAndConditionVm(
        private val loginTermsAndConditionUc : LoginTermsAndConditionUc
) : BaseVm() {
    val termsAndConditionAcceptedSuccess = MutableLiveData<ApiModel>()
    val termsAndConditionAcceptedFailure = MutableLiveData<ApiModel>()

    fun loginTermsAndCondition(){
        // Set before subscribing so observers can show progress; both the result path and the
        // error path below clear it.
        loading.value = true
        disposables.add(
                loginTermsAndConditionUc.loginTermsAndCondition()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            if(it.isSuccess){
                                termsAndConditionAcceptedSuccess.value = it
                            } else {
                                termsAndConditionAcceptedFailure.value = it
                            }
                        }, {
                            Logger.error(it)
                            loading.value = false
                            // getErrorMessage turns the throwable into an ApiModel, so failure
                            // observers get the same type for a rejected response and for an
                            // error.
                            termsAndConditionAcceptedFailure.value = getErrorMessage(it)
                        })
        )
    }
}
