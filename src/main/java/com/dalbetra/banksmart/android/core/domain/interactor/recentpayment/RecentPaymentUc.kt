package com.dalbetra.banksmart.android.core.domain.interactor.recentpayment

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.model.RecentPaymentDetails
import com.dalbetra.banksmart.android.core.domain.repository.RecentPaymentRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class RecentPaymentUc(private val recentPaymentRepo: RecentPaymentRepo) {

    private var recentPaymentListSubject: BehaviorSubject<List<RecentPaymentDetails>> = BehaviorSubject.create()

    @SuppressLint("CheckResult")
    fun refresh() {
        recentPaymentRepo.recentPayment()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { recentPayments ->
                    recentPaymentListSubject.onNext(recentPayments)
                },
                {
                    Logger.error(it)
                }
            )
    }

    fun clearData() {
        // Swaps in a new subject seeded with an empty list, so later subscribers get an empty list
        // at once; anyone still holding the old subject keeps its last value.
        recentPaymentListSubject = BehaviorSubject.createDefault(listOf())
    }

    /**
     * Returns the current subject; after clearData this is a different instance from the one
     * returned before.
     */
    fun recentPayment(): BehaviorSubject<List<RecentPaymentDetails>> {
        return recentPaymentListSubject
    }
}
