/*
 * Keeps the latest smart-payment list in a BehaviorSubject that is refilled in the background.
 * Subscribers get the most recent list at once, or nothing until the first refresh succeeds. A
 * successful payment or removal triggers a refresh; a payment also refreshes accounts and the mini
 * statement and clears booking ids.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.smartpayment

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SmartPaymentApi
import com.dalbetra.banksmart.android.core.domain.repository.SmartPaymentRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import com.dalbetra.banksmart.android.core.utils.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class SmartPaymentUc(
        private val smartPaymentRepo: SmartPaymentRepo,
        private val bankAccountUc: BankAccountUc,
        private val miniStatementUc: MiniStatementUc,
        private val apiInterceptorService: ApiInterceptorService
) {

    private val smartPayments: BehaviorSubject<SmartPaymentApi> = BehaviorSubject.create()

    fun makePayment(requestData: Map<String, Any>): Observable<ApiModel> =
            smartPaymentRepo.makePayment(requestData)
                    .map {
                        // These side effects run inside map, so they happen only when the returned
                        // Observable is subscribed and emits, and only on success; failed
                        // responses pass through unchanged.
                        if (it.isSuccess) {
                            refresh()
                            bankAccountUc.refresh()
                            miniStatementUc.refresh()
                            apiInterceptorService.clearBookingIds()
                        }
                        it
                    }


    @SuppressLint("CheckResult")
    fun refresh() {
        // Errors are only logged and never sent to the subject, so it never terminates and keeps
        // its last good list.
        smartPaymentRepo.refreshSmartPayment().subscribeOn(Schedulers.io()).subscribe({
            smartPayments.onNext(it)
        }, {
            Logger.error(it)
        })
    }

    fun removeSmartPayment(hashData: Map<String, String>): Observable<ApiModel> =
            smartPaymentRepo.removeSmartPayment(hashData)
                    .map {
                        if (it.isSuccess) {
                            refresh()
                        }
                        it
                    }

    fun getSmartPayments(): BehaviorSubject<SmartPaymentApi> = smartPayments
}
