/*
 * Runs a transaction-confirmation use case's accept, confirm and reject calls, each with a map of
 * request data, subscribing on the computation scheduler and observing on the Android main thread.
 * Each subscription is added to the inherited disposables. Only accept drives the inherited
 * loading flag, no result is exposed to observers, and failures are only logged.
 */
package com.dalbetra.banksmart.android.core.vm.confirmtransaction

import com.dalbetra.banksmart.android.core.domain.interactor.confirmtransaction.ConfirmTransactionUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ConfirmTransactionVm(private val confirmTransactionUc: ConfirmTransactionUc) : BaseVm() {

    fun accept(data: Map<String, Any>) {
        // Loading is set before subscribing and reset in both callbacks, so it goes back to false
        // whether the call succeeds or fails.
        loading.value = true
        disposables.add(confirmTransactionUc.accept(data)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                }, {
                    loading.value = false
                    Logger.error(it)
                }))
    }

    fun confirm(data: Map<String, Any>) {
        disposables.add(confirmTransactionUc.confirm(data)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    Logger.error(it)

                }))
    }

    fun reject(data: Map<String, Any>) {
        disposables.add(confirmTransactionUc.reject(data)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    Logger.error(it)

                }))
    }
}
