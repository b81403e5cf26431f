/*
 * Sends a request to change the primary bank account and reports the result through two LiveData
 * fields and the shared loading flag. The use-case call runs on the io scheduler, and its result
 * is handled on the main thread. loading is set to true before the call and back to false on
 * success, API failure or error. A successful change is also broadcast through
 * LoginSession.primaryAccountChangeSubject.
 */
package com.dalbetra.brarilia.android.accounts.vm.accounts

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.changeprimarybankaccount.ChangePrimaryBankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangePrimaryBankAccountVm(private val changePrimaryBankAccountUc: ChangePrimaryBankAccountUc) :
    BaseVm() {

    val changePrimaryBankAccountSuccess = MutableLiveData<ApiModel>()
    val changePrimaryBankAccountFailure = MutableLiveData<ApiModel>()
    fun changePrimaryBankAccount(
        requestData: Map<String, Any>,
        accountHolderName: String,
        accountType: String
    ) {
        loading.value = true
        // The subscription is added to disposables so it is managed with the ViewModel's other
        // subscriptions.
        disposables.add(changePrimaryBankAccountUc.changePrimaryBankAccount(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                loading.value = false
                if (result.isSuccess) {
                    changePrimaryBankAccountSuccess.value = result
                    // Emits the account number, holder name and type in that order. A missing
                    // "accountNumber" key becomes the string "null" through toString.
                    LoginSession.primaryAccountChangeSubject.onNext(
                        arrayOf(
                            requestData["accountNumber"].toString(),
                            accountHolderName,
                            accountType
                        )
                    )
                } else {
                    // A non-success result is passed on unchanged, so observers can read the API's
                    // own failure details.
                    changePrimaryBankAccountFailure.value = result

                }

            }, {
                Logger.error(it)
                loading.value = false
                // Stream errors are logged and turned into an ApiModel by getErrorMessage, so
                // observers get both kinds of failure through one LiveData.
                changePrimaryBankAccountFailure.value = getErrorMessage(it)
            })
        )
    }
}
