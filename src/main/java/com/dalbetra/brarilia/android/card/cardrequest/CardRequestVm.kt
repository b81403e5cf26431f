/*
 * Runs card operations for the screens as RxJava calls on an IO thread and posts their results to
 * LiveData on the main thread. Each public operation follows the same sequence: it sets loading to
 * true, subscribes to the matching CardRequestUc call and keeps the subscription in disposables.
 * When a result arrives it sets loading to false and writes the ApiModel into that operation's
 * success or failure LiveData. Five operations also divert a failed response whose
 * txnPasswordStatusCode is "ITP" to invalidTxnPinLive. cardRequestApi is the only member that
 * returns its value directly instead of posting it.
 */
package com.dalbetra.brarilia.android.card.cardrequest

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The single CardRequestUc is the source of every network call here, so each operation below is
 * only as asynchronous as the stream that use case returns.
 */
class CardRequestVm(
    private val mCardRequestUc: CardRequestUc
) : BaseVm() {


    /**
     * Each operation owns one success/failure pair. A failure value is either a response with
     * isSuccess false or the ApiModel built by getErrorMessage from a thrown error, so observers
     * always receive an ApiModel.
     */
    val cardRequestSuccess: MutableLiveData<ApiModel> = MutableLiveData()
    val cardRequestFailure: MutableLiveData<ApiModel> = MutableLiveData()

    val blockCardRequestSuccess: MutableLiveData<ApiModel> = MutableLiveData()
    val blockCardRequestFailure: MutableLiveData<ApiModel> = MutableLiveData()

    val atmCardCaptureSuccess: MutableLiveData<ApiModel> = MutableLiveData()
    val atmCardCaptureFailure: MutableLiveData<ApiModel> = MutableLiveData()

    val blockCardRequestMiddleSuccess: MutableLiveData<ApiModel> = MutableLiveData()
    val blockCardRequestMiddleFailure: MutableLiveData<ApiModel> = MutableLiveData()

    val cardRenewSuccess: MutableLiveData<ApiModel> = MutableLiveData()
    val cardRenewFailure: MutableLiveData<ApiModel> = MutableLiveData()

    val repinSuccess: MutableLiveData<ApiModel> = MutableLiveData()
    val repinFailure: MutableLiveData<ApiModel> = MutableLiveData()

    val blockCardRequestWithTypeSuccess: MutableLiveData<ApiModel> = MutableLiveData()
    val blockCardRequestWithTypeFailure: MutableLiveData<ApiModel> = MutableLiveData()

    val virtualCardRequestSuccess: MutableLiveData<ApiModel> = MutableLiveData()
    val virtualCardRequestFailure: MutableLiveData<ApiModel> = MutableLiveData()

    /**
     * Observers get exactly one of cardRequestSuccess, cardRequestFailure or invalidTxnPinLive for
     * each emitted result.
     */
    fun cardRequest(requestData: Map<String, Any>) {
        // This runs on the caller's thread before subscribing, and LiveData value assignment must
        // happen on the main thread, so callers should start it from the UI.
        loading.value = true
        // Because the subscription is stored in disposables, it can be disposed together with the
        // others held there instead of outliving its owner.
        disposables.add(mCardRequestUc.cardRequest(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiModel ->
                loading.value = false
                if (apiModel.isSuccess) {
                    cardRequestSuccess.value = apiModel
                } else {
                    // The check is null-safe and ignores case, so "itp" also matches. Such a
                    // response goes only to invalidTxnPinLive, and cardRequestFailure observers
                    // are not notified of it.
                    if (apiModel.txnPasswordStatusCode != null && apiModel.txnPasswordStatusCode.equals(
                            "ITP",
                            true
                        )
                    )
                        invalidTxnPinLive.value = apiModel
                    else
                        cardRequestFailure.value = apiModel
                }
            }, { error ->
                Logger.error(error)
                // The loading flag is cleared on the error path as well, so a thrown error does
                // not leave the progress state stuck on.
                loading.value = false
                // getErrorMessage turns the Throwable into an ApiModel, so stream errors and
                // failed responses reach the same observers.
                cardRequestFailure.value = getErrorMessage(error)
            })
        )
    }

    /**
     * Follows the same path as cardRequest, but calls virtualCardRequest and posts into the
     * virtualCardRequest pair.
     */
    fun virtualCardRequest(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(mCardRequestUc.virtualCardRequest(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiModel ->
                loading.value = false
                if (apiModel.isSuccess) {
                    virtualCardRequestSuccess.value = apiModel
                } else {
                    if (apiModel.txnPasswordStatusCode != null && apiModel.txnPasswordStatusCode.equals(
                            "ITP",
                            true
                        )
                    )
                        invalidTxnPinLive.value = apiModel
                    else
                        virtualCardRequestFailure.value = apiModel
                }
            }, { error ->
                Logger.error(error)
                loading.value = false
                virtualCardRequestFailure.value = getErrorMessage(error)
            })
        )
    }

    /**
     * Follows the same path as cardRequest, including the "ITP" diversion, but posts into
     * cardRenewSuccess or cardRenewFailure.
     */
    fun cardRenew(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(mCardRequestUc.cardRenew(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiModel ->
                loading.value = false
                if (apiModel.isSuccess) {
                    cardRenewSuccess.value = apiModel
                } else {
                    if (apiModel.txnPasswordStatusCode != null && apiModel.txnPasswordStatusCode.equals(
                            "ITP",
                            true
                        )
                    )
                        invalidTxnPinLive.value = apiModel
                    else
                        cardRenewFailure.value = apiModel
                }
            }, { error ->
                Logger.error(error)
                loading.value = false
                cardRenewFailure.value = getErrorMessage(error)
            })
        )
    }

    /**
     * Calls cardRepinRequest on the use case and posts into repinSuccess or repinFailure, which
     * are named differently from this method.
     */
    fun cardRePinRequest(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(mCardRequestUc.cardRepinRequest(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiModel ->
                loading.value = false
                if (apiModel.isSuccess) {
                    repinSuccess.value = apiModel
                } else {
                    if (apiModel.txnPasswordStatusCode != null && apiModel.txnPasswordStatusCode.equals(
                            "ITP",
                            true
                        )
                    )
                        invalidTxnPinLive.value = apiModel
                    else
                        repinFailure.value = apiModel
                }
            }, { error ->
                Logger.error(error)
                loading.value = false
                repinFailure.value = getErrorMessage(error)
            })
        )
    }


    /**
     * Has no "ITP" check: every response with isSuccess false, whatever its txnPasswordStatusCode,
     * goes to atmCardCaptureFailure.
     */
    fun atmCardCapture(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(mCardRequestUc.atmCardCapture(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiModel ->
                loading.value = false
                if (apiModel.isSuccess) {
                    atmCardCaptureSuccess.value = apiModel
                } else
                    atmCardCaptureFailure.value = apiModel
            }, { error ->
                Logger.error(error)
                loading.value = false
                atmCardCaptureFailure.value = getErrorMessage(error)
            })
        )
    }

    /**
     * Like atmCardCapture, this sends every unsuccessful response to blockCardRequestFailure and
     * never to invalidTxnPinLive.
     */
    fun blockCardRequest(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(mCardRequestUc.blockCardRequest(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiModel ->
                loading.value = false
                if (apiModel.isSuccess) {
                    blockCardRequestSuccess.value = apiModel
                } else
                    blockCardRequestFailure.value = apiModel
            }, { error ->
                Logger.error(error)
                loading.value = false
                blockCardRequestFailure.value = getErrorMessage(error)
            })
        )
    }

    /**
     * Calls cardBlockWithTypeRequest and, without an "ITP" check, posts into the
     * blockCardRequestWithType pair.
     */
    fun cardBlockRequestWithType(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(mCardRequestUc.cardBlockWithTypeRequest(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiModel ->
                loading.value = false
                if (apiModel.isSuccess) {
                    blockCardRequestWithTypeSuccess.value = apiModel
                } else
                    blockCardRequestWithTypeFailure.value = apiModel
            }, { error ->
                Logger.error(error)
                loading.value = false
                blockCardRequestWithTypeFailure.value = getErrorMessage(error)
            })
        )
    }

    /**
     * MiddlewareCardBlockRequestActivity calls this after booking and authentication. It keeps the
     * "ITP" diversion, so that screen must also observe invalidTxnPinLive.
     */
    fun cardBlockThroughMiddle(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(mCardRequestUc.cardBlockThroughMiddle(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiModel ->
                loading.value = false
                if (apiModel.isSuccess) {
                    blockCardRequestMiddleSuccess.value = apiModel
                } else {
                    if (apiModel.txnPasswordStatusCode != null && apiModel.txnPasswordStatusCode.equals(
                            "ITP",
                            true
                        )
                    )
                        invalidTxnPinLive.value = apiModel
                    else
                        blockCardRequestMiddleFailure.value = apiModel
                }
            }, { error ->
                Logger.error(error)
                loading.value = false
                blockCardRequestMiddleFailure.value = getErrorMessage(error)
            })
        )
    }


    /**
     * Returns the use case's value synchronously on the calling thread, without touching loading,
     * disposables or any LiveData.
     */
    fun cardRequestApi(): CardRequestApi = mCardRequestUc.cardRequestApi()


}
