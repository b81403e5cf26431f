/*
 * Wraps three AccountNameUc calls for the UI. Each call sets loading to true, runs on the io
 * scheduler, delivers its result on the Android main thread and then clears loading. accountBlock
 * hands its result to the shared payment routing in BaseVm. The two name lookups publish to their
 * own success and failure LiveData pairs. Every subscription is added to the inherited
 * disposables, so clearing the ViewModel cancels pending calls.
 */
package com.dalbetra.banksmart.android.core.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.accountname.AccountNameUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountNameVm(
        private val accountNameUc: AccountNameUc
) : BaseVm() {
    val accountNameSuccess = MutableLiveData<ApiModel>()
    val accountNameFailure = MutableLiveData<ApiModel>()
    val cardHolderNameSuccess = MutableLiveData<ApiModel>()
    val cardHolderNameFailure = MutableLiveData<ApiModel>()
    fun accountBlock(data: Map<String, Any>) {
        // Set synchronously before subscribing, so callers must be on the main thread, as
        // MutableLiveData.value requires.
        loading.value = true
        disposables.add(accountNameUc.accountBlock(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    processPaymentResponse(model)
                }) { e ->
                    Logger.error(e)
                    loading.value = false
                    // A thrown error reaches the shared error LiveData, not the payment outcomes
                    // that processPaymentResponse feeds.
                    error.value = getErrorMessage(e)
                })
    }

    fun getAccountName(data: Map<String, Any>) {
        loading.value = true
        disposables.add(accountNameUc.getAccountName(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        accountNameSuccess.value = it
                    } else {
                        accountNameFailure.value = it
                    }
                }) {
                    Logger.error(it)
                    loading.value = false
                    // Thrown errors share accountNameFailure with non-success responses, but they
                    // carry the generic retry message instead of the server's text.
                    accountNameFailure.value = getErrorMessage(it)
                })
    }

    fun getCardHolderName(data: Map<String, Any>) {
        loading.value = true
        disposables.add(accountNameUc.getCardHolderName(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        cardHolderNameSuccess.value = it
                    } else {
                        cardHolderNameFailure.value = it
                    }
                }) {
                    Logger.error(it)
                    loading.value = false
                    cardHolderNameFailure.value = getErrorMessage(it)
                })
    }
}
