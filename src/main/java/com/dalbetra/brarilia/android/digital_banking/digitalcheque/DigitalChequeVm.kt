/*
 * Exposes digital cheque operations from DigitalChequeUc to the UI through LiveData and single
 * events. Each call turns on loading, subscribes on the io scheduler, delivers on the main thread
 * and turns loading off on either outcome. Issue and stop results are split into success or
 * failure events by isSuccess, and thrown errors are logged and turned into an ApiModel by
 * getErrorMessage. The list fetches publish an empty list on error, so observers get a value
 * either way. Subscriptions are added to the BaseVm disposables, and the refresh methods only
 * forward to the use case.
 */
package com.dalbetra.brarilia.android.digital_banking.digitalcheque

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.digitalcheque.DigitalChequeUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DigitalCheques
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DigitalChequeVm(
    private val mDigitalChequeUc: DigitalChequeUc
) : BaseVm() {

    val digitalChequesList: MutableLiveData<List<DigitalCheques>> = MutableLiveData()
    val digitalChequesNonAccountHolderList: MutableLiveData<List<DigitalCheques>> = MutableLiveData()

    val digitalChequeIssueSuccess: SingleLiveEvent<ApiModel> = SingleLiveEvent()
    val digitalChequeIssueFailure: SingleLiveEvent<ApiModel> = SingleLiveEvent()

    val digitalChequeStopSuccess: SingleLiveEvent<ApiModel> = SingleLiveEvent()
    val digitalChequeStopFailure: SingleLiveEvent<ApiModel> = SingleLiveEvent()

    init {
        hasData.value = true
    }

    /**
     * Shared by both stop calls, so observers can't tell which stop request failed.
     */
    private fun processDigitalChequeStopFailureResponse(e: Throwable) {
        Logger.error(e)
        loading.value = false
        digitalChequeStopFailure.value = getErrorMessage(e)
    }

    /**
     * A response that arrives but reports isSuccess false goes to the failure event, the same as a
     * thrown error.
     */
    private fun processDigitalChequeStopSuccessResponse(api: ApiModel) {
        loading.value = false
        if (api.isSuccess) {
            digitalChequeStopSuccess.value = api
        } else {
            digitalChequeStopFailure.value = api
        }
    }

    fun digitalChequeIssue(data: Map<String, Any>) {
        loading.value = true
        // The subscription is kept in disposables so BaseVm can dispose of it.
        disposables.add(mDigitalChequeUc.digitalChequeIssue(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ api ->
                loading.value = false
                // Loading is turned off before either event, so the dialog isn't covered by the
                // loader.
                if (api.isSuccess) {
                    digitalChequeIssueSuccess.value = api
                } else {
                    digitalChequeIssueFailure.value = api
                }
            }, { e ->
                Logger.error(e)
                loading.value = false
                // The thrown error is converted into an ApiModel so the failure observer gets the
                // same type as a rejected response.
                digitalChequeIssueFailure.value = getErrorMessage(e)
            }))
    }

    /**
     * Account-holder stop; it shares its result handlers with the non-account-holder stop below.
     */
    fun digitalChequeStop(data: Map<String, Any>) {
        loading.value = true
        disposables.add(mDigitalChequeUc.digitalChequeStop(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ api ->
                processDigitalChequeStopSuccessResponse(api)
            }, { e ->
                processDigitalChequeStopFailureResponse(e)
            }))
    }

    /**
     * Publishes to the same stop success and failure events as digitalChequeStop.
     */
    fun digitalChequeStopNonAccountHolder(data: Map<String, Any>) {
        loading.value = true
        disposables.add(mDigitalChequeUc.digitalChequeStopNonAccountHolder(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ api ->
                processDigitalChequeStopSuccessResponse(api)
            }, { e ->
                processDigitalChequeStopFailureResponse(e)
            }))
    }

    fun getDigitalChequesDetails() {
        loading.value = true
        disposables.add(mDigitalChequeUc.digitalChequeDetails()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // Both branches assign a value; an empty result is replaced by a new empty mutable
                // list.
                if (it.isNotEmpty()) {
                    digitalChequesList.value = it
                } else {
                    digitalChequesList.value = mutableListOf()
                }
            }, {
                Logger.error(it)
                loading.value = false
                // On error, observers get an empty list instead of no update.
                digitalChequesList.value = mutableListOf()
            }))
    }

    fun getDigitalChequesNonAccountHolder() {
        loading.value = true
        disposables.add(mDigitalChequeUc.digitalChequeNonAccountHolder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // Unlike getDigitalChequesDetails, the result is published as received.
                digitalChequesNonAccountHolderList.value = it
            }, {
                Logger.error(it)
                loading.value = false
                digitalChequesNonAccountHolderList.value = mutableListOf()
            }))
    }

    /**
     * Only forwards to the use case; it neither sets loading nor fetches the list again here.
     */
    fun refresh() {
        mDigitalChequeUc.refresh()
    }

    /**
     * Forwards to the use case's non-account-holder refresh without fetching.
     */
    fun refreshNonAccountHolder() {
        mDigitalChequeUc.refreshNonAccountHolder()
    }

}
