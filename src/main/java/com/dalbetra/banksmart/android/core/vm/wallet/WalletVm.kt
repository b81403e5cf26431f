/*
 * Wraps two WalletUc calls for the UI. Each sets loading, runs the request on the io scheduler and
 * observes on the main thread. It then clears loading and posts the outcome to a success or
 * failure LiveData, keeping the subscription in disposables.
 */
package com.dalbetra.banksmart.android.core.vm.wallet

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.wallet.WalletUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Wallet
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletVm(
    private val walletUc: WalletUc
) : BaseVm() {

    /**
     * The request-load pair carries a Wallet on success and a plain message string on failure. The
     * loadWallet pair carries ApiModel on both sides.
     */
    val requestLoadWalletSuccess = MutableLiveData<Wallet>()
    val requestLoadWalletFailure = MutableLiveData<String>()
    val loadWalletSuccess = MutableLiveData<ApiModel>()
    val loadWalletFailure = MutableLiveData<ApiModel>()

    /**
     * Failed responses and thrown errors both reach loadWalletFailure; thrown errors are first
     * mapped by getErrorMessage.
     */
    fun loadWallet(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            walletUc.loadWallet(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        loadWalletSuccess.value = it
                    } else {
                        loadWalletFailure.value = it
                    }
                }, {
                    loading.value = false
                    loadWalletFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Failures carry only text: either the response message or the throwable's localizedMessage,
     * which may be null.
     */
    fun requestWalletLoad(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            walletUc.requestWalletLoad(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess)
                        requestLoadWalletSuccess.value = it
                    else
                        requestLoadWalletFailure.value = it.message
                }, {
                    loading.value = false
                    requestLoadWalletFailure.value = it.localizedMessage
                })
        )
    }

}
