/*
 * Keeps one shared ASBA customer status and works out which payable bank accounts can still be
 * registered. getStatus creates a BehaviorSubject on first use and starts a background fetch.
 * Later callers share that subject and receive its latest value. A successful linked-account
 * registration calls refreshStatus, which pushes the new status into the same subject. clearData
 * drops the subject, so the next getStatus fetches again.
 */
package com.dalbetra.brarilia.android.asba.core.domain.uc

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaStatusDataProvider

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
class AsbaStatusUc(
    private val statusProvider: AsbaStatusDataProvider,
    private val bankAccountUc: BankAccountUc
) : AsbaStatusDataProvider {

    /**
     * Null until getStatus first runs, and null again after clearData or a failed first fetch.
     * While set, it replays the latest status to new subscribers.
     */
    var asbaStatusApi: BehaviorSubject<AsbaStatusApi>? = null

    /**
     * flatMap runs the payable-list query again for each status the subject emits. Example:
     * customer accounts A and payable accounts A, B give [B]. A failed status or either list being
     * empty gives an empty list.
     */
    fun getRegistrationAccounts(): Observable<List<BankAccountInformation>> =
        getStatus().flatMap { statusApi ->
            bankAccountUc.getPayableBankList()
                .map { bankAccountList ->
                    when (statusApi.isSuccess && statusApi.customer.accounts.isNotEmpty() && bankAccountList.isNotEmpty()) {
                        true -> {
                            // Payable accounts that are not yet among the customer's ASBA accounts
                            val accountNumbers: List<String?> = statusApi.customer.accounts.map { it.accountNumber }
                            bankAccountList.filterNot { accountNumbers.contains(it.accountNumber) }
                        }
                        else -> emptyList()
                    }
                }
        }

    override fun getStatus(): Observable<AsbaStatusApi> {
        if (asbaStatusApi == null) {
            asbaStatusApi = BehaviorSubject.create()
            refreshStatus()
        }

        return asbaStatusApi!!
    }

    override fun linkedAccountRegistrationRequest(requestData: Map<String, Any>): Observable<AsbaStatusApi> =
        statusProvider.linkedAccountRegistrationRequest(requestData).map {
            if (it.isSuccess) {
                // refreshStatus only publishes into an existing subject. If getStatus has not
                // created one yet, the fetched status is dropped.
                refreshStatus()
            }
            it
        }

    @SuppressLint("CheckResult")
    fun refreshStatus() {
        statusProvider.getStatus()
            .subscribeOn(Schedulers.io())
            .subscribe({
                asbaStatusApi?.onNext(it)
            }, { error ->
                // Errors are logged; if no status was received yet, subscribers get the error and
                // the next getStatus fetches again.
                Logger.error(error)
                asbaStatusApi?.takeIf { subject -> !subject.hasValue() }?.let { subject ->
                    asbaStatusApi = null
                    subject.onError(error)
                }
            })
    }

    override fun bookLinkedAccountRegistration(requestData: Map<String, Any?>): Observable<AsbaStatusApi> =
        statusProvider.bookLinkedAccountRegistration(requestData)

    /**
     * Does not complete the old subject. Its current subscribers keep it but receive no further
     * refreshes.
     */
    fun clearData() {
        asbaStatusApi = null
    }
}
