/*
 * Keeps a cached stream of BNPL requests and forwards transfer, tenure and clear calls to the card
 * BNPL repository. getBnplRequests hands out a BehaviorSubject, which refreshBnplRequests fills
 * from the repository on the io scheduler. A successful transfer triggers another refresh, so
 * subscribers see the updated requests. The subject is shared state: refreshBnplRequests pushes
 * into whichever subject is current, so getBnplRequests must have created one first.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.card_bnpl

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BnplRequestApi
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.repository.CardBnplRepo
import com.dalbetra.banksmart.android.core.utils.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class CardBnplUc(private val cardBnplRepo: CardBnplRepo) {

    private var bnplRequestApi: BehaviorSubject<BnplRequestApi>? = null

    fun getBnplRequests(): BehaviorSubject<BnplRequestApi> {
        // Reload unless a successful, non-empty result is already cached
        val value = bnplRequestApi?.value
        // A fresh subject replaces the old one unless that one still awaits its first value, so
        // subscribers of a pending load keep getting updates.
        if (value == null || !value.isSuccess || value.bnplRequest.isEmpty()) {
            if (bnplRequestApi == null || value != null) bnplRequestApi = BehaviorSubject.create()
            refreshBnplRequests()
        }
        return bnplRequestApi!!
    }

    /**
     * The subscription is not kept, so a running refresh cannot be cancelled. Errors are only
     * logged, and the subject keeps its last value.
     */
    @SuppressLint("CheckResult")
    fun refreshBnplRequests(){
        cardBnplRepo.bnplRequests
                .subscribeOn(Schedulers.io())
                .subscribe({
                    bnplRequestApi!!.onNext(it)
                }, {
                    Logger.error(it)
                })
    }

    fun bnplTransfer(requestData: Map<String, Any>): Observable<ApiModel> {
        return cardBnplRepo.bnplTransfer(requestData)
                .map {
                    if (it.isSuccess) {
                        refreshBnplRequests()
                    }
                    it
                }
    }

    fun clearData(){
        cardBnplRepo.clearData()
    }

    fun getTenureApi(): Observable<TenureApi> {
        return cardBnplRepo.tenureApi
    }

}
