/*
 * Keeps the balance hide/show flag in a BehaviorSubject that is created on demand, and pushes each
 * value the repository returns into it so that observers always see the latest flag.
 * initializeIfRequired must run before changeStatus, getStatus or checkStatus, because they all
 * dereference the subject with !!. clearData drops the subject and clears the repository flag, so
 * initializeIfRequired is needed again after it. Repository calls run on the io scheduler, and
 * their errors are only printed.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.hideshowbalance

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.repository.HideShowBalanceRepo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class HideShowBalanceUc(
    private val hideShowBalanceRepo: HideShowBalanceRepo
) {

    private var balanceHideShowBehaviorSubject: BehaviorSubject<Boolean>? = null

    /**
     * Returns null before initializeIfRequired or after clearData, so callers must handle the null
     * case.
     */
    fun getBalanceHideShowBehaviorSubject(): BehaviorSubject<Boolean>? = balanceHideShowBehaviorSubject

    @SuppressLint("CheckResult")
    fun changeStatus() {
        hideShowBalanceRepo.changeStatus()
            .subscribeOn(Schedulers.io())
            .subscribe({
                balanceHideShowBehaviorSubject!!.onNext(it)
            }, {
                it.printStackTrace()
            })
    }

    fun clearData() {
        // Observers holding the old subject stay subscribed to it but receive no further values.
        balanceHideShowBehaviorSubject = null
        hideShowBalanceRepo.clearFlag()
    }

    @SuppressLint("CheckResult")
    fun getStatus() {
        hideShowBalanceRepo.getStatus()
            .subscribeOn(Schedulers.io())
            .subscribe({
                balanceHideShowBehaviorSubject!!.onNext(it)
            }, {
                it.printStackTrace()
            })
    }

    fun initializeIfRequired() {
        if (balanceHideShowBehaviorSubject == null) {
            // The subject is created without a default, so subscribers get nothing until getStatus
            // or a changeStatus call emits.
            balanceHideShowBehaviorSubject = BehaviorSubject.create()
        }
    }

    @SuppressLint("CheckResult")
    fun changeStatus(status: Boolean) {
        hideShowBalanceRepo.changeStatus(status)
            .subscribeOn(Schedulers.io())
            .subscribe({
                balanceHideShowBehaviorSubject!!.onNext(it)
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Unlike getBalanceHideShowBehaviorSubject, this throws instead of returning null when the
     * subject does not exist.
     */
    fun checkStatus(): BehaviorSubject<Boolean> {
        return balanceHideShowBehaviorSubject!!
    }

}
