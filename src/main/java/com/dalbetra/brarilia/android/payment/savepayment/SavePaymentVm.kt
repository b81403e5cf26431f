/*
 * Runs four payment requests through the save-payment use case and reports each outcome to the
 * screen. Every public method sets loading to true, runs a use-case call on the io scheduler, and
 * handles the result on the Android main thread, so the LiveData fields can be written with value.
 * A result whose isSuccess is true goes to savePaymentSuccess. An unsuccessful result and any
 * thrown error both go to savePaymentFailure, with the error first turned into an ApiModel by
 * getErrorMessage. Subscriptions are kept in the disposables that BaseVm holds, and loading is
 * cleared on both paths.
 */
package com.dalbetra.brarilia.android.payment.savepayment

import com.dalbetra.banksmart.android.core.domain.interactor.savepayment.SavePaymentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SavePaymentVm(
    private val savePaymentUc: SavePaymentUc
) : BaseVm() {

    /**
     * Gets only results whose isSuccess is true. All four requests share it, so an observer cannot
     * tell from the event alone which call produced it.
     */
    val savePaymentSuccess: SingleLiveEvent<ApiModel> = SingleLiveEvent()
    /**
     * Gets both server results with isSuccess false and stream errors mapped by getErrorMessage,
     * so observers handle one ApiModel type for either kind of failure.
     */
    val savePaymentFailure: SingleLiveEvent<ApiModel> = SingleLiveEvent()

    /**
     * Passes the map to the use case's addPayment unchanged.
     */
    fun addPayment(data: Map<String, Any>) {
        loading.value = true
        // The subscription is kept with the others that the base class holds instead of being
        // dropped.
        disposables.add(
            savePaymentUc.addPayment(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if(it.isSuccess) {
                        savePaymentSuccess.value = it
                    } else {
                        savePaymentFailure.value = it
                    }
                }, {
                    // Loading is cleared in the error branch too. Without this, a failed request
                    // would leave the flag at true.
                    Logger.error(it)
                    loading.value = false
                    savePaymentFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Same flow as addPayment, but it calls the use case's schedulePaymentMenu.
     */
    fun addPaymentWithSchedulePayment(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            savePaymentUc.schedulePaymentMenu(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if(it.isSuccess) {
                        savePaymentSuccess.value = it
                    } else {
                        savePaymentFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    savePaymentFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Same flow, through the use case's savePayment.
     */
    fun savePayment(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            savePaymentUc.savePayment(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if(it.isSuccess) {
                        savePaymentSuccess.value = it
                    } else {
                        savePaymentFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    savePaymentFailure.value = getErrorMessage(it)
                })
        )
    }


    /**
     * Same flow, through the use case's schedulePayment.
     */
    fun savePaymentWithSchedulePayment(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            savePaymentUc.schedulePayment(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if(it.isSuccess) {
                        savePaymentSuccess.value = it
                    } else {
                        savePaymentFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    savePaymentFailure.value = getErrorMessage(it)
                })
        )
    }
}
