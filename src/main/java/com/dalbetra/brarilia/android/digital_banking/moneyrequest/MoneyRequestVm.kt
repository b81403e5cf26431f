/*
 * Exposes money-request data and actions to the UI as LiveData, backed by a use case whose Rx
 * streams run on the io scheduler and deliver on the main thread. Four getters load sent or
 * received requests, as details or history, each into its own list, but they share the
 * fetchingData and hasData flags. Approve, reject and requestMoney toggle the shared loading flag
 * and post their outcome to a success or failure holder. Each subscription is added to
 * disposables, and the refresh calls in init run once per instance, before any getter can be
 * called.
 */
package com.dalbetra.brarilia.android.digital_banking.moneyrequest

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.moneyrequest.MoneyRequestUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequest
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequestApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Callers observe a LiveData field, then trigger the matching fetch or action to fill it.
 */
class MoneyRequestVm(private val moneyRequestUc: MoneyRequestUc) : BaseVm() {

    /**
     * Each list holder is written only on a successful, non-empty response, so an empty or failed
     * fetch leaves the previous list in place and only hasData reports the change.
     */
    val moneyRequestSentDetails = MutableLiveData<List<MoneyRequest>>()
    val moneyRequestReceivedDetails = MutableLiveData<List<MoneyRequest>>()

    val moneyRequestSentHistory = MutableLiveData<List<MoneyRequest>>()
    val moneyRequestReceivedHistory = MutableLiveData<List<MoneyRequest>>()

    /**
     * Approve and reject both publish here, so these two holders alone do not tell an observer
     * which action produced a result.
     */
    val approveRejectSuccess = MutableLiveData<ApiModel>()
    val approveRejectFailure = MutableLiveData<ApiModel>()

    val requestMoneySuccess = MutableLiveData<ApiModel>()
    val requestMoneyFailure = MutableLiveData<ApiModel>()

    /**
     * Calls the four refresh methods on the use case once, in this order; their return values are
     * not observed by this class.
     */
    init {
        moneyRequestUc.refreshSentMoneyDetails()
        moneyRequestUc.refreshReceivedMoneyDetails()
        moneyRequestUc.refreshSentMoneyHistory()
        moneyRequestUc.refreshReceivedMoneyHistory()
    }

    /**
     * The map goes to the use case unchanged; its keys are whatever the use case expects.
     */
    fun approveMoneyRequest(hashMap: Map<String, Any>) {
        loading.value = true
        disposables.add(
            moneyRequestUc.approveMoneyRequest(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Results arrive on the main thread because of observeOn above, which is
                        // where LiveData.value may be set.
                        loading.value = false
                        // A completed call can still report a business failure, so isSuccess
                        // routes it to the failure holder instead of success.
                        if (it.isSuccess) {
                            approveRejectSuccess.value = it
                        } else {
                            // The response message is turned into an ApiModel by getFailureMessage
                            // before it is posted.
                            approveRejectFailure.value = getFailureMessage(it.message)
                        }
                    },
                    {
                        // A thrown error, such as a network failure, is logged and then reported
                        // through the same failure holder using the exception's localized message.
                        Logger.error(it)
                        loading.value = false
                        approveRejectFailure.value = getFailureMessage(it.localizedMessage)
                    }
                )
        )
    }

    fun getReceivedMoneyDetails() {
        // fetchingData and hasData are shared by all four getters, so with two fetches pending,
        // the first to finish sets fetchingData to false while the other is still running.
        fetchingData.value = true
        disposables.add(
            moneyRequestUc.receivedMoneyDetails
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        fetchingData.value = false
                        // Example: a successful response with zero requests sets hasData to false
                        // and leaves moneyRequestReceivedDetails at its old value, which is null
                        // on the first load.
                        if (it.isSuccess && it.moneyRequest.isNotEmpty()) {
                            hasData.value = true
                            moneyRequestReceivedDetails.value = it.moneyRequest
                        } else {
                            hasData.value = false
                        }
                    },
                    { it ->
                        Logger.error(it)
                        fetchingData.value = false
                        hasData.value = false
                    }
                )
        )
    }

    fun getReceivedMoneyHistory() {
        fetchingData.value = true
        disposables.add(
            moneyRequestUc.receivedMoneyHistory
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        fetchingData.value = false
                        // Same rule as the received-details fetch: only a successful, non-empty
                        // result replaces the history list.
                        if (it.isSuccess && it.moneyRequest.isNotEmpty()) {
                            hasData.value = true
                            moneyRequestReceivedHistory.value = it.moneyRequest
                        } else {
                            hasData.value = false
                        }
                    },
                    {
                        Logger.error(it)
                        fetchingData.value = false
                        hasData.value = false
                    }
                )
        )
    }

    fun getSentMoneyDetails() {
        fetchingData.value = true
        disposables.add(
            moneyRequestUc.sentMoneyDetails
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        fetchingData.value = false
                        // Same success-and-non-empty rule; sent details and sent history fill
                        // separate holders.
                        if (it.isSuccess && it.moneyRequest.isNotEmpty()) {
                            hasData.value = true
                            moneyRequestSentDetails.value = it.moneyRequest
                        } else {
                            hasData.value = false
                        }
                    },
                    {
                        Logger.error(it)
                        fetchingData.value = false
                        hasData.value = false
                    }
                )
        )
    }

    fun getSentMoneyHistory() {
        fetchingData.value = true
        disposables.add(
            moneyRequestUc.sentMoneyHistory
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        fetchingData.value = false
                        // An empty or failed result leaves moneyRequestSentHistory unchanged and
                        // only sets hasData to false.
                        if (it.isSuccess && it.moneyRequest.isNotEmpty()) {
                            hasData.value = true
                            moneyRequestSentHistory.value = it.moneyRequest
                        } else {
                            hasData.value = false
                        }
                    },
                    {
                        Logger.error(it)
                        fetchingData.value = false
                        hasData.value = false
                    }
                )
        )
    }

    /**
     * Mirrors approveMoneyRequest, sharing loading and the approveReject holders.
     */
    fun rejectMoneyRequest(hashMap: Map<String, Any>) {
        loading.value = true
        disposables.add(
            moneyRequestUc.rejectMoneyRequest(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false
                        if (it.isSuccess) {
                            approveRejectSuccess.value = it
                        } else {
                            approveRejectFailure.value = getFailureMessage(it.message)
                        }
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        approveRejectFailure.value = getFailureMessage(it.localizedMessage)
                    }
                )
        )
    }

    fun requestMoney(hashMap: Map<String, Any>) {
        loading.value = true
        disposables.add(
            moneyRequestUc.requestMoney(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false
                        if (it.isSuccess) {
                            requestMoneySuccess.value = it
                        } else {
                            // Unlike approve and reject, a business failure is posted as the raw
                            // response, without getFailureMessage.
                            requestMoneyFailure.value = it
                        }
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        // A thrown error goes to the error holder rather than requestMoneyFailure,
                        // so observers of requestMoneyFailure see only failures reported in a
                        // response.
                        error.value = getFailureMessage(it.localizedMessage)
                    }
                )
        )
    }
}
