/*
 * Keeps the third-party account list in a BehaviorSubject so that every caller shares one network
 * result. fetchThirdPartyAccountList replays the stored list and asks the repository again only
 * when no successful list is held. Network errors become an unsuccessful list that carries the
 * parsed message, not an error signal. A successful revoke pushes a fresh list into the same
 * subject, and clearData cancels pending requests and swaps in a new subject.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.third_party_account

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccountListApi
import com.dalbetra.banksmart.android.core.domain.repository.ThirdPartyAccountRepo
import com.dalbetra.banksmart.android.core.extensions.parseMessage
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ThirdPartyAccountUc(private val repo: ThirdPartyAccountRepo) {
    private val bag = CompositeDisposable()
    private var accountListSubject = BehaviorSubject.create<ThirdPartyAccountListApi>()

    private fun fetchAccountsFromNetwork() {
        bag.add(repo.getThirdPartyAccounts().subscribeOn(Schedulers.io())
            .subscribe({
                accountListSubject.onNext(it)
            }, {
                // The error is sent as a value so the subject never terminates and later fetches
                // can still emit into it.
                accountListSubject.onNext(
                    ThirdPartyAccountListApi(
                        false,
                        it.parseMessage()
                    )
                )
            })
        )
    }

    fun clearData() {
        bag.clear()
        accountListSubject = BehaviorSubject.create<ThirdPartyAccountListApi>()
    }

    fun fetchThirdPartyAccountList(): Observable<ThirdPartyAccountListApi> {
        // Both "nothing fetched yet" (null value) and a stored failure lead to a refetch; only a
        // stored success is reused.
        val shouldFetchAccounts = !(accountListSubject.value?.isSuccess ?: false)
        if (shouldFetchAccounts) {
            // Clearing first gives the caller a new subject, so a stale failure is not replayed
            // before the new result arrives.
            clearData()
            fetchAccountsFromNetwork()
        }
        return accountListSubject
    }

    fun revokeThirdPartyAccount(requestData: Map<String, Any>): Observable<ApiModel> =
        repo.revokeAccount(requestData).doOnNext {
            if (it.isSuccess) {
                refreshAccounts()
            }
        }

    /**
     * Unlike a failed fetch, this does not replace the subject, so current subscribers keep the
     * old list until the new one is emitted.
     */
    fun refreshAccounts() = fetchAccountsFromNetwork()
}
