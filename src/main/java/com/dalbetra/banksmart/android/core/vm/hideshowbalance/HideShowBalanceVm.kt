/*
 * Exposes whether the balance should be shown through showBalance, which is fed by a subscription
 * to the use case's checkStatus stream on the main thread. Construction prepares the use case,
 * subscribes and then requests the current status. The toggle calls go straight to the use case,
 * so changes reach the view only through that subscription.
 */
package com.dalbetra.banksmart.android.core.vm.hideshowbalance

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.hideshowbalance.HideShowBalanceUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HideShowBalanceVm(
    private val hideShowBalanceUc: HideShowBalanceUc
) : BaseVm() {

    var showBalance: MutableLiveData<Boolean> = MutableLiveData()

    init {
        initializeObserver()
    }

    /**
     * Subscribes before requesting the status, so the observer is already in place when getStatus
     * runs.
     */
    private fun initializeObserver() {
        hideShowBalanceUc.initializeIfRequired()
        observeShowHideBalance()
        showHideBalance()
    }

    fun changeBalanceShowHideStatus() {
        hideShowBalanceUc.changeStatus()
    }

    fun showHideBalance() {
        hideShowBalanceUc.getStatus()
    }

    /**
     * Re-runs setup only when the use case has no subject; clearing first keeps a single
     * checkStatus subscription rather than adding a second.
     */
    fun initializeIfRequired() {
        if (hideShowBalanceUc.getBalanceHideShowBehaviorSubject() == null) {
            hideShowBalanceUc.initializeIfRequired()
            disposables.clear()
            initializeObserver()
        }

    }

    fun observeShowHideBalance() {
        disposables.add(
            hideShowBalanceUc
                .checkStatus()
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        showBalance.value = it
                    },
                    {
                        Logger.error(it)
                        // A failed stream leaves the balance hidden.
                        showBalance.value = false
                    }
                )
        )
    }

    fun changeBalanceShowHideStatus(
        isParentAccount: Boolean
    ) {
        hideShowBalanceUc.changeStatus(
            isParentAccount
        )
    }
}
