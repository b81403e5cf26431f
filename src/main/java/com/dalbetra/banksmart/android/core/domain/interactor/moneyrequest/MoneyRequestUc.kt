/*
 * Keeps the latest sent and received money-request details and histories in four subjects, and
 * offers request, approve and reject actions that pass the repository's ApiModel on unchanged.
 * When an action succeeds, it re-fetches the subjects its change affects. Nothing runs until a
 * caller subscribes to an action's Observable, because the refresh sits inside its map step.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.moneyrequest

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequestApi
import com.dalbetra.banksmart.android.core.domain.repository.MoneyRequestRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds one BehaviorSubject per list so screens can observe money-request data, and re-fetches the
 * affected list after a successful action.
 */
class MoneyRequestUc(private val moneyRequestRepo: MoneyRequestRepo) {

    /**
     * Each keeps its last answer: the view model refreshes them when it is built, before its screens subscribe, so a
     * screen that subscribes after the answer still gets it.
     */
    val sentMoneyDetails = BehaviorSubject.create<MoneyRequestApi>()
    val receivedMoneyDetails = BehaviorSubject.create<MoneyRequestApi>()

    /**
     * Only refreshSentMoneyHistory fills this; none of the three actions here re-fetch either
     * history of sent requests.
     */
    val sentMoneyHistory = BehaviorSubject.create<MoneyRequestApi>()
    val receivedMoneyHistory = BehaviorSubject.create<MoneyRequestApi>()

    fun requestMoney(hashMap: Map<String, Any?>): Observable<ApiModel> =
            moneyRequestRepo.requestMoney(hashMap as Map<String, Any>)
                    .map {
                        // A failed result still reaches the caller, but it starts no refresh. The
                        // refresh runs in the background, so the caller can get this ApiModel
                        // before sentMoneyDetails holds the new list.
                        if (it.isSuccess) {
                            refreshSentMoneyDetails()
                        }
                        return@map it
                    }

    fun approveMoneyRequest(hashMap: Map<String, Any?>): Observable<ApiModel> =
            moneyRequestRepo.approveMoneyRequest(hashMap as Map<String, Any>)
                    .map {
                        // Approving changes what this user received, so both received subjects are
                        // re-fetched. The two fetches run independently and may finish in either
                        // order.
                        if (it.isSuccess) {
                            refreshReceivedMoneyDetails()
                            refreshReceivedMoneyHistory()
                        }
                        return@map it
                    }


    /**
     * Works like approve. Errors from the repository go to the caller through this Observable, not
     * to the subjects.
     */
    fun rejectMoneyRequest(hashMap: Map<String, Any?>): Observable<ApiModel> =
            moneyRequestRepo.rejectMoneyRequest(hashMap as Map<String, Any>).map {
                if (it.isSuccess) {
                    refreshReceivedMoneyDetails()
                    refreshReceivedMoneyHistory()
                }
                return@map it
            }

    @SuppressLint("CheckResult")
    fun refreshSentMoneyDetails() {
        // Fetch errors are only logged and never passed to onError, so the subject never ends and
        // keeps its last value for later refreshes.
        moneyRequestRepo.getSentMoneyDetails().subscribeOn(Schedulers.io())
                .subscribe({
                    // Subscribers get this value on the thread the fetch emits on, which is io
                    // unless the repository's Observable moves it.
                    sentMoneyDetails.onNext(it)
                }, {
                    Logger.error(it)
                })
    }

    @SuppressLint("CheckResult")
    fun refreshReceivedMoneyDetails() {
        moneyRequestRepo.getReceivedMoneyDetails()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    receivedMoneyDetails.onNext(it)
                }, {
                    Logger.error(it)
                })
    }

    @SuppressLint("CheckResult")
    fun refreshSentMoneyHistory() {
        moneyRequestRepo.getSentMoneyHistory()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    sentMoneyHistory.onNext(it)
                }, {
                    Logger.error(it)
                })
    }

    @SuppressLint("CheckResult")
    fun refreshReceivedMoneyHistory() {
        moneyRequestRepo.getReceivedMoneyHistory()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    receivedMoneyHistory.onNext(it)
                }, {
                    Logger.error(it)
                })

    }

}
