/*
 * Manages the customer's linked accounts: adding, removing, listing them and the enable/disable
 * requests. A shared BehaviorSubject holds the latest linked-account response; refresh loads the
 * Fonepay bank list, then reloads linked accounts and pushes the result into it, and successful
 * add or remove calls trigger that refresh. The same-bank and other-bank lists split the
 * repository's list by comparing each account's bank code with the logged-in customer's.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountApi
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccountListApi
import com.dalbetra.banksmart.android.core.domain.repository.LinkedAccountRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class LinkedAccountUc(
        private val linkedAccountRepo: LinkedAccountRepo,
        private val fonepayBankListUc: FonepayBankListUc,
        private val customerInfoUc: CustomerInfoUc
) {
    /**
     * Filled only by refresh; clearData swaps in a fresh subject, so observers of the old one stop
     * getting updates and must read this property again.
     */
    var linkedAccounts: BehaviorSubject<LinkedAccountApi> = BehaviorSubject.create()

    fun addLinkedAccount(body: Map<String, Any>): Observable<ApiModel> {
        return linkedAccountRepo.addLinkedAccount(body)
                .map {
                    // The refresh is fire-and-forget inside map, so the caller gets the add result
                    // without waiting for the reload.
                    if (it.isSuccess)
                        refresh()
                    it
                }
    }

    fun clearData() {
        linkedAccounts = BehaviorSubject.create()
        // Replaces the subject before clearing the repository's own data.
        linkedAccountRepo.clearData()
    }

    fun getLinkedAccountsList(): Observable<List<LinkedAccount>> {
        return linkedAccountRepo.getLinkedAccountApi()
                .map {
                    // A response that is not successful becomes an empty list, not an error.
                    if (it.isSuccess)
                        it.linkedAccounts
                    else emptyList()
                }
    }

    fun getOtherBankLinkedAccountsList(): Observable<List<LinkedAccount>> {
        return linkedAccountRepo.getLinkedAccountApi()
                .map {
                    if (it.isSuccess)
                        it.linkedAccounts
                    else emptyList()
                }
                .zipWith(customerInfoUc.customerInfo, BiFunction { linkedAccountsList: List<LinkedAccount>, loginApi: LoginApi ->
                    val otherBankLinkedAccount = mutableListOf<LinkedAccount>()

                    // zipWith pairs the first list with the first customer info emission. Bank
                    // codes compare ignoring case, so with a login bank code "ABC" an account
                    // coded "abc" is left out here and kept by the same-bank list.
                    linkedAccountsList.forEach {
                        if (!it.bankCode.equals(loginApi.bankCode, true)) {
                            otherBankLinkedAccount.add(it)
                        }
                    }

                    otherBankLinkedAccount
                })
    }

    fun getSameBankLinkedAccountsList(): Observable<List<LinkedAccount>> {
        return linkedAccountRepo.getLinkedAccountApi()
                .map {
                    if (it.isSuccess)
                        it.linkedAccounts
                    else emptyList()
                }
                .zipWith(customerInfoUc.customerInfo, BiFunction { linkedAccountsList: List<LinkedAccount>, loginApi: LoginApi ->
                    val sameBankAccount = mutableListOf<LinkedAccount>()

                    linkedAccountsList.forEach {
                        // The inverse of the other-bank filter, so for the same data the two lists
                        // together hold every account of a successful response.
                        if (it.bankCode.equals(loginApi.bankCode, true)) {
                            sameBankAccount.add(it)
                        }
                    }

                    sameBankAccount
                })
    }

    @SuppressLint("CheckResult")
    fun refresh() {
        // The bank list is fetched first and its value discarded; linked accounts are reloaded
        // only after it emits, and a failure in either is just logged, leaving the subject's last
        // value in place.
        fonepayBankListUc.execute()
                .subscribeOn(Schedulers.io())
                .flatMap {
                    linkedAccountRepo.refreshLinkedAccounts()
                }
                .subscribe({
                    linkedAccounts.onNext(it)
                }, {
                    Logger.error(it)
                })
    }

    fun removeLinkedAccount(linkedAccountId: String): Observable<ApiModel> {
        val data = HashMap<String, String>()
        // The repository receives the id wrapped as a one-entry map under linkedAccountId.
        data["linkedAccountId"] = linkedAccountId
        return linkedAccountRepo.removeLinkedAccount(data)
                .map {
                    if (it.isSuccess)
                        refresh()
                    it
                }
    }

    fun linkedAccountEnableDisableInformationList(): Observable<ThirdPartyAccountListApi> {
        return linkedAccountRepo.linkedAccountEnableDisableInformationList()
    }

    fun linkedAccountEnableDisableRequest(routeCode: String, requestData: Map<String, Any>) : Observable<ApiModel> {
        return linkedAccountRepo.linkedAccountEnableDisableRequest(routeCode,requestData)
    }
}
