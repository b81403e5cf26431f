/*
 * Exposes the virtual-card use case to the UI as LiveData. Each public method raises the inherited
 * loading flag, runs one use-case call on the io scheduler and delivers the outcome on the main
 * thread, where LiveData values may be set directly. Booking and initial-data calls split results
 * into their own success and failure LiveData. Apply, top-up and reload pass responses to the
 * inherited processPaymentResponse and thrown errors to the inherited error LiveData. Every
 * subscription is added to the inherited disposables, so it is held with the view model rather
 * than left running on its own.
 */
package com.dalbetra.brarilia.android.nb_card.core.vm

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.VirtualCardUc
import com.dalbetra.brarilia.android.nb_card.core.domain.model.CardInitialData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VirtualCardVm(private val virtualCardUc: VirtualCardUc) : BaseVm() {

    /**
     * Set only when the response reports isSuccess; otherwise cardInitialDataFailure gets the
     * response message, or a fixed text when the call throws.
     */
    val cardInitialDataSuccess = MutableLiveData<CardInitialData>()
    val cardInitialDataFailure = MutableLiveData<String>()

    val bookPaymentSuccess = MutableLiveData<BookPaymentDetailsApi>()
    val bookPaymentFailure = MutableLiveData<ApiModel>()

    /**
     * Private, so within this class bookPayment is its only caller, and loading is always raised
     * before the request starts.
     */
    private fun makeBookPaymentCall(s: String, map: Map<String, Any>) {
        disposables.add(
            virtualCardUc.bookPayment(s, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Cleared before branching, so the spinner stops on both the success and the
                    // server-failure path.
                    loading.value = false
                    // A response that arrives but reports failure is wrapped into an ApiModel from
                    // its message, so bookPaymentFailure carries the same type for server-side
                    // failures and for thrown errors.
                    if (it.isSuccess) bookPaymentSuccess.value = it else bookPaymentFailure.value =
                        getApiModel(it.message)
                }, {
                    Logger.error(it)
                    loading.value = false
                    bookPaymentFailure.value = getErrorMessage(it)
                })
        )
    }


    fun bookPayment(bookPaymentMode: String, data: Map<String, Any>) {
        loading.value = true
        makeBookPaymentCall(bookPaymentMode, data)
    }


    fun cardInitialData() {
        loading.value = true
        disposables.add(
            virtualCardUc.cardInitialData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) cardInitialDataSuccess.value =
                        it else cardInitialDataFailure.value = it.message
                }, {
                    Logger.error(it)
                    loading.value = false
                    // The thrown error is replaced by a fixed text, so its cause reaches only the
                    // log, not the observer.
                    cardInitialDataFailure.value = "Unable to fetch card initial data"
                })
        )
    }

    fun confirmVirtualCardApply(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            virtualCardUc.confirmVirtualCardApply(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Success handling is left entirely to the inherited processPaymentResponse;
                    // this method sets none of the LiveData declared in this class.
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    // Unlike booking, failures here go to the shared error LiveData, so a screen
                    // must observe error to see them.
                    error.value = getErrorMessage(it)
                })
        )
    }

    fun confirmVirtualCardTopup(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            virtualCardUc.confirmVirtualCardTopup(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Same split as confirmVirtualCardApply: responses go to
                    // processPaymentResponse, thrown errors to error.
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

    fun virtualCardReloadRequest(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            virtualCardUc.virtualCardReloadRequest(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Reload follows the same response and error handling as apply and top-up,
                    // differing only in the use-case call.
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }
}
