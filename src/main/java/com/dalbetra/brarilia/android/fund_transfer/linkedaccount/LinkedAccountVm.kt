/*
 * Exposes the linked-account operations of LinkedAccountUc to the UI through LiveData. Each public
 * method first sets a progress flag. It then runs the use-case call on the io scheduler, observes
 * on the main thread and adds the subscription to the inherited disposables. Each result clears
 * the flag and lands in one of the LiveData fields below or in the inherited error, failure and
 * hasData fields. The two loads turn any failure into an empty list with hasData false, while add,
 * remove and enable/disable requests report thrown errors through error.
 */
package com.dalbetra.brarilia.android.fund_transfer.linkedaccount

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountList
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LinkedAccountVm(private val linkedAccountUc: LinkedAccountUc) : BaseVm() {

    /**
     * Filled only by getLinkedAccounts, which sets an empty list rather than null when a load
     * fails or returns nothing.
     */
    val linkedAccountList = MutableLiveData<List<LinkedAccount>>()
    /**
     * addLinkedAccount sends each reply to exactly one of these two fields, split on isSuccess.
     */
    val addSuccessResponse = MutableLiveData<ApiModel>()
    val addFailureResponse = MutableLiveData<ApiModel>()
    val removeDataResponse = MutableLiveData<ApiModel>()
    val linkedAccountEnableDisableInformation = MutableLiveData<List<LinkedAccountList>>()

    /**
     * hasData starts false, and only a successful, non-empty load sets it true.
     */
    init {
        hasData.value = false
    }

    fun addLinkedAccount(body: Map<String, Any>) {
        loading.value = true
        disposables.add(
                linkedAccountUc.addLinkedAccount(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            // A reply with isSuccess false still arrives on the success path, so
                            // it goes to addFailureResponse; error only carries thrown exceptions.
                            if (it.isSuccess) {
                                addSuccessResponse.value = it
                            } else
                                addFailureResponse.value = it
                        }, {
                            Logger.error(it)
                            loading.value = false
                            error.value = getErrorMessage(it)
                        })
        )
    }

    fun getLinkedAccounts() {
        // This load drives showProgress, whereas every other call here drives loading.
        showProgress.value = true
        // The use case is refreshed before its linkedAccounts source is subscribed to.
        linkedAccountUc.refresh()
        disposables.add(
                linkedAccountUc.linkedAccounts
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            showProgress.value = false
                            // isNullOrEmpty covers both null and empty lists, so a successful
                            // reply with zero accounts still ends with hasData false and an empty
                            // list.
                            if (it.isSuccess && !it.linkedAccounts.isNullOrEmpty()) {
                                hasData.value = true
                                linkedAccountList.value = it.linkedAccounts
                            } else {
                                linkedAccountList.value = emptyList()
                                hasData.value = false
                            }
                        }, {
                            // A thrown error is logged but not pushed to error, so the screen just
                            // falls back to the empty state.
                            Logger.error(it)
                            showProgress.value = false
                            hasData.value = false
                            linkedAccountList.value = emptyList()
                        })
        )
    }

    fun linkedAccountEnableDisableInformationList() {
        loading.value = true
        disposables.add(
                linkedAccountUc.linkedAccountEnableDisableInformationList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            // wallets is read with isEmpty, so this branch expects it to be
                            // non-null.
                            if (it.isSuccess && !it.wallets.isEmpty()) {
                                hasData.value = true
                                linkedAccountEnableDisableInformation.value = it.wallets
                            } else {
                                linkedAccountEnableDisableInformation.value = emptyList()
                                hasData.value = false
                            }
                        }, {
                            Logger.error(it)
                            loading.value = false
                            hasData.value = false
                            linkedAccountEnableDisableInformation.value = emptyList()
                        })
        )
    }

    fun linkedAccountEnableDisableRequest(routeCode: String, requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
                linkedAccountUc.linkedAccountEnableDisableRequest(routeCode, requestData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            // The reply goes unchanged to processPaymentResponse, whether or not
                            // isSuccess is true.
                            processPaymentResponse(it)
                        }, {
                            Logger.error(it)
                            loading.value = false
                            error.value = getErrorMessage(it)
                        })
        )
    }

    fun removeLinkedAccount(linkedAccountId: String) {
        loading.value = true
        disposables.add(
                linkedAccountUc.removeLinkedAccount(linkedAccountId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            // A failed removal goes to the inherited failure field, unlike
                            // addLinkedAccount, which uses its own addFailureResponse.
                            if (it.isSuccess)
                                removeDataResponse.value = it
                            else
                                failure.value = it
                        }, {
                            Logger.error(it)
                            loading.value = false
                            error.value = getErrorMessage(it)
                        })
        )
    }

}
