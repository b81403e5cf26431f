/*
 * Loads third-party accounts through the use case on the IO scheduler and handles results on the
 * main thread. Each response is regrouped into one entry per partner, each holding its linked
 * accounts, and published as ListStatusData. retry either starts a new fetch or, while the fetch
 * subscription is still live, only asks the use case to refresh and waits for that subscription to
 * emit again. revokeAccount toggles the inherited loading flag and sends the result to success,
 * invalidTxnPinLive or error.
 */
package com.dalbetra.brarilia.android.linked_account.third_party_accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.third_party_account.ThirdPartyAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountList
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccount
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.view.common.ListStatusData
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ThirdPartyAccountVm(
    private val thirdPartyUc: ThirdPartyAccountUc
) : BaseVm() {

    /**
     * Written only here; the fragment sees it through the read-only LiveData cast below.
     */
    private val _accountList = MutableLiveData<ListStatusData<ThirdPartyAccount>>()
    val accountList = _accountList as LiveData<ListStatusData<ThirdPartyAccount>>

    /**
     * Kept only so retry can tell whether the fetch subscription is still live.
     */
    private var fetchDisposable: Disposable? = null

    fun fetchThirdPartyAccountList() {
        _accountList.value = ListStatusData(ListStatusData.Status.LOADING)
        // The subscription is added to disposables and also stored in fetchDisposable through the
        // also call below.
        disposables.add(
            thirdPartyUc.fetchThirdPartyAccountList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it.isSuccess) {
                        true -> {
                            val accountList = arrayListOf<ThirdPartyAccount>()
                            val tpAcctList = arrayListOf<ThirdPartyAccount>()
                            // Flattens the response: every linked entry is copied with its parent
                            // account's number and type, e.g. account A with 2 linked entries and
                            // account B with 1 give 3 entries.
                            it.accounts.forEach { tpAcct ->
                                tpAcct.linkedAccount.forEach { tpData ->
                                    tpAcctList.add(
                                        tpData.copy(
                                            accountNumber = tpAcct.accountNumber,
                                            accountType = tpAcct.accountType
                                        )
                                    )
                                }
                            }
                            // The first entry for each partnerId becomes that partner's card;
                            // distinctBy keeps first-seen order, and a null partnerId counts as
                            // one partner.
                            val distinctPartnerId = tpAcctList.distinctBy { tpa -> tpa.partnerId }
                            // linked accounts grouped by partner, in first-seen order
                            val hashMap = linkedMapOf<String?, MutableList<LinkedAccountList>>()

                            // Both branches build the same LinkedAccountList, including the
                            // response-level mobileNumber; the first entry for a partner creates
                            // its list and later entries are appended.
                            tpAcctList.forEach { data ->
                                val key = data.partnerId
                                if (hashMap.containsKey(key).not()) {
                                    hashMap[key] = mutableListOf(
                                        LinkedAccountList(
                                            accountToken = data.accountToken,
                                            partnerName = data.partnerName,
                                            partnerId = data.partnerId,
                                            createdDate = data.createdDate,
                                            accountNumber = data.accountNumber,
                                            _hasMerchant = data._hasMerchant,
                                            partnerIcon = data.partnerIcon,
                                            merchantId = data.merchantId,
                                            merchantName = data.merchantName,
                                            merchantIcon = data.merchantIcon,
                                            accountType = data.accountType,
                                            eid = data.eid,
                                            mobileNumber = it.mobileNumber
                                        )
                                    )
                                } else {
                                    hashMap[key]?.add(
                                        LinkedAccountList(
                                            accountToken = data.accountToken,
                                            partnerName = data.partnerName,
                                            partnerId = data.partnerId,
                                            createdDate = data.createdDate,
                                            accountNumber = data.accountNumber,
                                            _hasMerchant = data._hasMerchant,
                                            partnerIcon = data.partnerIcon,
                                            merchantId = data.merchantId,
                                            merchantName = data.merchantName,
                                            merchantIcon = data.merchantIcon,
                                            accountType = data.accountType,
                                            eid = data.eid,
                                            mobileNumber = it.mobileNumber
                                        )
                                    )
                                }
                            }

                            // Attaches each group to the card with the same partnerId, e.g.
                            // partners P1 with 2 entries and P2 with 1 give two cards, P1 listing
                            // 2 linked accounts; order follows the first time each partner
                            // appears.
                            hashMap.forEach { (pid, laList) ->
                                distinctPartnerId.forEach {
                                    if (pid == it.partnerId) {
                                        accountList.add(it.copy(linkedAccountList = laList))
                                    }
                                }
                            }

                            // An empty response still gives LOADED with an empty list.
                            _accountList.value =
                                ListStatusData(
                                    ListStatusData.Status.LOADED,
                                    accountList
                                )
                        }
                        else -> {
                            // A failed response replaces the state with ERROR only when no items
                            // are held, so a list already shown stays on screen.
                            if (_accountList.value?.items.isNullOrEmpty()) {
                                _accountList.value =
                                    ListStatusData(
                                        ListStatusData.Status.ERROR,
                                        message = it.message
                                    )
                            }
                        }
                    }
                }, {
                    // Stream errors follow the same rule, with the message taken from
                    // getErrorMessage; the error is logged whether or not the state changes.
                    if (_accountList.value?.items.isNullOrEmpty()) {
                        _accountList.value =
                            ListStatusData(
                                ListStatusData.Status.ERROR,
                                message = getErrorMessage(it).message
                            )
                    }
                    Logger.error(it)
                }).also { fetchDisposable = it }
        )
    }

    fun retry() {
        // This sets LOADING and asks the use case to refresh; results are delivered through the
        // existing fetch subscription, or a new one if that subscription has ended.
        if (fetchDisposable?.isDisposed != false) {
            // "!= false" is true for both a null and a disposed handle, so a fresh subscription is
            // made when none exists or the old one has ended.
            fetchThirdPartyAccountList()
        } else {
            _accountList.value = ListStatusData(ListStatusData.Status.LOADING)
            // Nothing is published here; the refreshed data reaches _accountList only through the
            // still-active fetch subscriber.
            thirdPartyUc.refreshAccounts()
        }
    }

    fun revokeAccount(requestData: Map<String, Any>) {
        // loading is cleared in handleRevokeResponse, and a stream error clears it and posts the
        // error.
        loading.value = true
        // Unlike the fetch, this subscription is not stored, so retry does not apply to
        // revocation.
        disposables.add(
            thirdPartyUc.revokeThirdPartyAccount(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    handleRevokeResponse(model)
                }, {
                    // Clearing loading here matters because handleRevokeResponse is never reached
                    // on a stream error.
                    loading.value = false
                    error.value = getErrorMessage(it)
                    Logger.error(it)
                })
        )
    }

    /**
     * Clears loading before routing, so the UI leaves its loading state whichever LiveData
     * receives the model.
     */
    private fun handleRevokeResponse(model: ApiModel) {
        loading.value = false
        when {
            model.isSuccess -> success.value = model
            // Checked only after isSuccess, so a successful model goes to success even if its
            // status code contains "ITP"; the match ignores case.
            model.txnPasswordStatusCode != null && model.txnPasswordStatusCode!!.contains(
                "ITP",
                ignoreCase = true
            ) -> {
                // Any other failure falls through to error, which receives the ApiModel itself
                // rather than a derived message.
                invalidTxnPinLive.value = model
            }
            else -> error.value = model
        }
    }

}
