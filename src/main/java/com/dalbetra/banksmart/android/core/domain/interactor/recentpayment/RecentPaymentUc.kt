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
        // Emits an empty list on the same subject, so current and later subscribers get an empty list
        // at once.
        recentPaymentListSubject.onNext(listOf())
    }

    /**
     * Returns the current subject; clearData emits an empty list on this same instance.
     */
    fun recentPayment(): BehaviorSubject<List<RecentPaymentDetails>> {
        return recentPaymentListSubject
    }
}
