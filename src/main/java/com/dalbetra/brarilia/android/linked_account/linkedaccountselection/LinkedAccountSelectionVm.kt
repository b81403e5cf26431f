/*
 * Fetches the customer's linked accounts off the main thread and publishes the outcome through
 * LiveData on the main thread. The typed path combines customer info with the linked-account
 * stream and filters accounts by selection type, using each account's bank code and service code
 * and comparing against the customer's own bank code. The untyped path publishes the raw list.
 * Both paths set showProgress true first and false on every outcome. Each path then publishes
 * either a non-empty list or noLinkedAccounts = true, and the latter also covers failed responses,
 * empty results and stream errors. Subscriptions are kept in the inherited disposables.
 */
package com.dalbetra.brarilia.android.linked_account.linkedaccountselection

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LinkedAccountSelectionVm(
    private val mLinkedAccountUc: LinkedAccountUc,
    private val mCustomerInfoUc: CustomerInfoUc
) : BaseVm() {

    val listLinkedAccounts = MutableLiveData<List<LinkedAccount>>()
    val noLinkedAccounts = MutableLiveData<Boolean>()

    /**
     * Loads every linked account without customer info or filtering.
     */
    fun getLinkedAccounts() {
        showProgress.value = true
        loadAllLinkedAccounts()
    }

    /**
     * The type is compared ignoring case, so "same_bank" picks the SAME_BANK branch. Any unknown
     * or empty type falls into the final else branch.
     */
    fun getLinkedAccounts(linkedAccountSelectionType: String) {
        showProgress.value = true
        mLinkedAccountUc.refresh()
        // Each customer-info emission is mapped to the linked-account stream; its bankCode is the
        // reference for the same-bank and different-bank checks.
        disposables.add(
            mCustomerInfoUc.customerInfo.flatMap { loginApi ->
                mLinkedAccountUc.linkedAccounts
                    .map { api ->
                        val accounts = arrayListOf<LinkedAccount>()
                        // An unsuccessful response or a null or empty list leaves accounts empty,
                        // which the subscriber turns into noLinkedAccounts = true.
                        if (api.isSuccess) {
                            if (api.linkedAccounts != null && api.linkedAccounts.isNotEmpty()) {
                                if (linkedAccountSelectionType.equals(
                                        "DIFFERENT_BANK",
                                        true
                                    )
                                ) {
                                    for (account in api.linkedAccounts) {
                                        // An account is kept if it has a bank code, its service
                                        // code is null or INTERBANK_TRANSFER, and its bank differs
                                        // from the customer's. For example, with customer bank
                                        // "A", an account with bank "B" and a null service is
                                        // kept, but bank "a" is dropped because the
                                        // case-insensitive compare treats it as equal.
                                        if (account.bankCode != null && (account.serviceCode == null || account.serviceCode.equals(
                                                "INTERBANK_TRANSFER",
                                                true
                                            )) && !loginApi.bankCode.equals(
                                                account.bankCode,
                                                true
                                            )
                                        ) {
                                            accounts.add(account)
                                        }
                                    }
                                } else if (linkedAccountSelectionType.equals(
                                        "CONNECT_IPS",
                                        true
                                    )
                                ) {
                                    for (account in api.linkedAccounts) {
                                        // The rule matches DIFFERENT_BANK except that the allowed
                                        // service code is CONNECT_IPS instead of
                                        // INTERBANK_TRANSFER.
                                        if (account.bankCode != null && (account.serviceCode == null || account.serviceCode.equals(
                                                "CONNECT_IPS",
                                                true
                                            )) && !loginApi.bankCode.equals(
                                                account.bankCode,
                                                true
                                            )
                                        ) {
                                            accounts.add(account)
                                        }
                                    }
                                } else if (linkedAccountSelectionType.equals(
                                        "SAME_BANK",
                                        true
                                    )
                                ) {
                                    for (account in api.linkedAccounts) {
                                        // Only accounts whose bank code equals the customer's,
                                        // ignoring case, pass, and their service code must be null
                                        // or ACCOUNT_TRANSFER.
                                        if (account.bankCode != null && (account.serviceCode == null || account.serviceCode.equals(
                                                "ACCOUNT_TRANSFER",
                                                true
                                            )) && loginApi.bankCode.equals(
                                                account.bankCode,
                                                true
                                            )
                                        ) {
                                            accounts.add(account)
                                        }
                                    }
                                } else {
                                    for (account in api.linkedAccounts) {
                                        // The customer's bank is not checked here. Accounts whose
                                        // service is CONNECT_IPS or any other code are excluded;
                                        // only null, ACCOUNT_TRANSFER and INTERBANK_TRANSFER pass.
                                        if (account.bankCode != null && (account.serviceCode == null || account.serviceCode.equals(
                                                "ACCOUNT_TRANSFER",
                                                true
                                            ) || account.serviceCode.equals(
                                                "INTERBANK_TRANSFER",
                                                true
                                            ))
                                        ) {
                                            accounts.add(account)
                                        }
                                    }
                                }
                            }
                        }
                        return@map accounts
                    }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ linkedAccounts ->
                    showProgress.value = false
                    // An empty filtered list is reported the same way as a failure, so the screen
                    // shows its error and closes.
                    if (linkedAccounts != null && linkedAccounts.isNotEmpty()) {
                        listLinkedAccounts.value = linkedAccounts
                    } else {
                        noLinkedAccounts.value = true
                    }
                }) { throwable ->
                    Logger.error(throwable)
                    showProgress.value = false
                    // Errors are logged and then surfaced the same way as an empty result.
                    noLinkedAccounts.value = true
                }
        )
    }

    private fun loadAllLinkedAccounts() {
        mLinkedAccountUc.refresh()
        disposables.add(
            mLinkedAccountUc.linkedAccounts
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ api ->
                    showProgress.value = false
                    // The success flag and a non-empty list are both required; otherwise the
                    // no-accounts flag is raised.
                    if (api.isSuccess && api.linkedAccounts != null && api.linkedAccounts.isNotEmpty()) {
                        listLinkedAccounts.value = api.linkedAccounts
                    } else {
                        noLinkedAccounts.value = true
                    }
                }) { throwable ->
                    Logger.error(throwable)
                    showProgress.value = false
                    noLinkedAccounts.value = true
                }
        )
    }
}
