/*
 * Exposes five request operations that follow one pattern: raise loading, run the use case call on
 * the IO scheduler, handle the result on the main thread, clear loading, then post the response to
 * that operation's success event or to the shared failure event. Each subscription is added to
 * disposables inherited from BaseVm.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.iserve

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IServeRequestVm(
        private val iServeRequestUc: IServeRequestUc
) : BaseVm() {

    val cashDepositSuccess = SingleLiveEvent<Event<ApiModel>>()
    val chequeDepositRequestSuccess = SingleLiveEvent<Event<ApiModel>>()
    val dollarCardRequestSuccess = SingleLiveEvent<Event<ApiModel>>()
    /**
     * Shared by all five operations, both for responses whose isSuccess is false and for stream
     * errors, so an observer cannot tell from this event alone which request failed.
     */
    val requestFailure = SingleLiveEvent<Event<ApiModel>>()
    val schemeNameSuccess = SingleLiveEvent<Event<ApiModel>>()
    val schemeTransferSuccess = SingleLiveEvent<Event<ApiModel>>()

    fun cashDeposit(finalParameters: Map<String, Any>) {
        // Set before subscribing so the indicator covers the whole call; both the success and
        // error handlers reset it to false.
        loading.value = true
        // Work runs on the IO scheduler, and results are observed on the main thread because the
        // handlers assign .value on these live-data fields.
        disposables
                .add(
                        iServeRequestUc.cashDeposit(finalParameters).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    loading.value = false

                                    // A response that arrives but reports failure is passed
                                    // through unchanged, not turned into an error message.
                                    if (it.isSuccess) {
                                        cashDepositSuccess.value = Event(it)
                                    } else {
                                        requestFailure.value = Event(it)
                                    }

                                }, {
                                    Logger.error(it)
                                    loading.value = false
                                    // getErrorMessage turns the throwable into an ApiModel, so the
                                    // failure event carries the same type on both paths.
                                    requestFailure.value = Event(
                                            getErrorMessage(it)
                                    )
                                })
                )
    }

    /**
     * Same flow as cashDeposit; a successful response is posted to chequeDepositRequestSuccess.
     */
    fun chequeDepositRequest(requestedData: Map<String, Any>) {
        loading.value = true
        disposables.add(iServeRequestUc.chequeDepositRequest(requestedData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    loading.value = false

                    if (it.isSuccess) {
                        chequeDepositRequestSuccess.value = Event(it)
                    } else {
                        requestFailure.value = Event(it)
                    }

                }, {
                    Logger.error(it)
                    loading.value = false
                    requestFailure.value = Event(
                            getErrorMessage(it)
                    )
                })
        )
    }

    /**
     * Same flow as cashDeposit; a successful response is posted to dollarCardRequestSuccess.
     */
    fun dollarCardRequest(requestParams: Map<String, Any>) {
        loading.value = true
        disposables.add(iServeRequestUc.dollarCardRequest(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    loading.value = false

                    if (it.isSuccess) {
                        dollarCardRequestSuccess.value = Event(it)
                    } else {
                        requestFailure.value = Event(it)
                    }

                }, {
                    Logger.error(it)
                    loading.value = false
                    requestFailure.value = Event(
                            getErrorMessage(it)
                    )
                })
        );
    }

    /**
     * Same flow; the scheme names response is posted whole to schemeNameSuccess, leaving any
     * reading of its content to the observer.
     */
    fun schemeNames(requestParams: Map<String, Any>) {
        loading.value = true
        disposables.add(iServeRequestUc.schemeNames(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    loading.value = false

                    if (it.isSuccess) {
                        schemeNameSuccess.value = Event(it)
                    } else {
                        requestFailure.value = Event(it)
                    }

                }, {
                    Logger.error(it)
                    loading.value = false
                    requestFailure.value = Event(
                            getErrorMessage(it)
                    )
                })
        );
    }

    /**
     * Same flow; success goes to schemeTransferSuccess and any failure to requestFailure.
     */
    fun schemeTransferRequest(requestParams: Map<String, Any>) {
        loading.value = true
        disposables.add(iServeRequestUc.schemeTransferRequest(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    loading.value = false

                    if (it.isSuccess) {
                        schemeTransferSuccess.value = Event(it)
                    } else {
                        requestFailure.value = Event(it)
                    }

                }, {
                    Logger.error(it)
                    loading.value = false
                    requestFailure.value = Event(
                            getErrorMessage(it)
                    )
                })
        );
    }

}
