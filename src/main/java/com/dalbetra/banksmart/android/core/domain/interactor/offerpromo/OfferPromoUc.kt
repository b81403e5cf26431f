/*
 * Caches the promotional offer list and the unread-offer count from the repository in two
 * BehaviorSubjects, so each subscriber gets the latest value when it subscribes. execute and
 * getUnreadOfferCount load lazily: they start a background fetch only when their subject has no
 * usable value, then return the subject itself. refresh reloads both, and seenStatus calls it
 * after a successful seen-status call. Fetch failures are logged and replaced with an empty list
 * or a count of 0, so subscribers still receive a value.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.offerpromo

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer
import com.dalbetra.banksmart.android.core.domain.model.OfferPromo
import com.dalbetra.banksmart.android.core.domain.repository.OfferPromoRepo
import com.dalbetra.banksmart.android.core.utils.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class OfferPromoUc(private val offerPromoRepo: OfferPromoRepo) {
    private val offerBehaviorSubject = BehaviorSubject.create<List<OfferPromo>>()
    /**
     * -1 marks a count not yet loaded, and getUnreadOfferCount refetches while the value is
     * negative. A failed fetch stores 0, which stops further refetching.
     */
    private val countBehaviorSubject = BehaviorSubject.createDefault(-1)

    fun execute(): BehaviorSubject<List<OfferPromo>> {
        if (offerBehaviorSubject.value == null) {
            refreshList()
        }
        return offerBehaviorSubject
    }

    fun getUnreadOfferCount(): BehaviorSubject<Int> {
        if (countBehaviorSubject.value == null || countBehaviorSubject.value!! < 0)
            refreshOfferCount()
        return countBehaviorSubject
    }

    fun refresh() {
        refreshList()
        refreshOfferCount()
    }

    @SuppressLint("CheckResult")
    fun refreshList() {
        offerPromoRepo.getOfferPromo()
            .subscribeOn(Schedulers.io())
            .subscribe({
                // the offer list is the fourth component of the response
                val (_, _, _, offerPromoList) = it
                offerBehaviorSubject.onNext(offerPromoList)
            }, {
                Logger.error(it)
                offerBehaviorSubject.onNext(arrayListOf())
            })
    }

    fun seenStatus(requestData: Map<String, Any>): Observable<ApiModel> {
        return offerPromoRepo.seenStatus(requestData)
            .map {
                if (it.isSuccess) {
                    // This refresh runs only after the returned Observable is subscribed and emits
                    // a successful result.
                    refresh()
                }
                it
            }
    }

    @SuppressLint("CheckResult")
    private fun refreshOfferCount() {
        offerPromoRepo.getUnreadOfferPromoCount()
            .subscribeOn(Schedulers.io())
            .subscribe({
                countBehaviorSubject.onNext(it)
            }, {
                Logger.error(it)
                countBehaviorSubject.onNext(0)
            })
    }

    fun fetchOffer(): Observable<List<MerchantOffer>> {
        return offerPromoRepo.fetchOffer()
    }
}
