/*
 * Runs the screen's recipient requests on a background thread and reports results on the main
 * thread through one loading flag and two shared result events. Each of the three methods follows
 * the same path: raise loading, call the use case with a mutable copy of the map, clear loading,
 * then publish to success or failure. All three publish to the same events, so an observer cannot
 * tell which call produced a result.
 */
package com.dalbetra.brarilia.android.fund_transfer.save_recipient

import com.dalbetra.banksmart.android.core.domain.interactor.saverecipient.SaveRecipientUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SaveRecipientVm(private val saveRecipientUc: SaveRecipientUc) : BaseVm() {
    /**
     * Receives responses whose isSuccess is true. Unsuccessful responses and stream errors go to
     * saveRecipientFailure instead.
     */
    val saveRecipientSuccess = SingleLiveEvent<ApiModel>()
    val saveRecipientFailure = SingleLiveEvent<ApiModel>()

    fun saveRecipient(data: Map<String, Any>) {
        // Set before subscribing so the progress indicator shows while the request runs. Every
        // completion branch below resets it.
        loading.value = true
        disposables.add(
                saveRecipientUc.saveRecipient(data.toMutableMap())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            if (it.isSuccess) {
                                saveRecipientSuccess.value = it
                            } else {
                                saveRecipientFailure.value = it
                            }
                        }, {
                            // A thrown error is logged and turned into an ApiModel by
                            // getErrorMessage, so failure observers get the same type as for a
                            // rejected response.
                            Logger.error(it)
                            loading.value = false
                            saveRecipientFailure.value = getErrorMessage(it)
                        })
        )
    }
    fun saveRecipientWithSchedulePayment(finalParams: Map<String, Any>) {
        loading.value = true
        disposables.add(
            saveRecipientUc.saveRecipientWithSchedulePayment(finalParams.toMutableMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        saveRecipientSuccess.value = it
                    } else {
                        saveRecipientFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    saveRecipientFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Same flow as the two methods above, but sends the map to the use case's scheduleTransfer
     * call. The screen uses it for requests that carry a name.
     */
    fun scheduleTransfer(finalParams: Map<String, Any>) {
        loading.value = true
        disposables.add(
            saveRecipientUc.scheduleTransfer(finalParams.toMutableMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        saveRecipientSuccess.value = it
                    } else {
                        saveRecipientFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    saveRecipientFailure.value = getErrorMessage(it)
                })
        )
    }
}
