/*
 * Caches initial data and app data from the repository in two BehaviorSubjects and fetches again
 * only when no successful value is cached. getInitialData and getAppData return their subject at
 * once and start a background fetch if needed, so callers should subscribe rather than read the
 * current value. Failed fetches are logged and replaced by default-constructed objects, so
 * subscribers still receive an emission. The other methods pass repository observables through
 * without touching the cache.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.initialdata

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.AppData
import com.dalbetra.banksmart.android.core.domain.model.FonepayData
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.repository.InitialDataRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class InitialDataUc(private val initialDataRepo: InitialDataRepo) {

    private val initialDataBehaviorSubject = BehaviorSubject.create<InitialData>()
    private val appDataBehaviorSubject = BehaviorSubject.create<AppData>()

    fun execute(): Observable<InitialData> {
        return initialDataRepo.getInitialData().map {
            // A result is cached only while no successful value is held. Later results still reach
            // this caller, but they never replace a successful cached entry.
            if (initialDataBehaviorSubject.value?.isSuccess != true) {
                initialDataBehaviorSubject.onNext(it)
            }
            return@map it
        }
    }

    fun getAppData(): BehaviorSubject<AppData> {
        // A missing or unsuccessful cached value triggers refreshAppData. The subject is returned
        // before that fetch emits, so it may still hold the old value.
        if (appDataBehaviorSubject.value?.isSuccess == true) {
            return appDataBehaviorSubject
        }
        refreshAppData()
        return appDataBehaviorSubject
    }

    fun getInitialData(): BehaviorSubject<InitialData> {
        if (initialDataBehaviorSubject.value?.isSuccess == true) {
            return initialDataBehaviorSubject
        }
        refreshData()
        return initialDataBehaviorSubject
    }

    fun getInitialDataObservable(): Observable<InitialData> {
        return initialDataRepo.getInitialData()
            .subscribeOn(Schedulers.io())
            .doOnNext {

            }
    }

    @SuppressLint("CheckResult")
    fun refreshAppData() {
        initialDataRepo.getAppData()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // This sets the global session timeout as a side effect before the sorted data
                    // is published.
                    ApplicationConfiguration.sessionTimeoutDuration = it.sessionTimeoutDuration
                    val sortedFixedMenuList = it.fixedMenus.toMutableList()
                    if (it.fixedMenus.isNotEmpty()) {
                        // The list is sorted by ascending sequence, so sequences 3, 1, 2 come out
                        // as 1, 2, 3.
                        sortedFixedMenuList.sortBy {
                            it.sequence
                        }
                    }
                    val sortedPaymentMerchants = it.paymentMerchants.toMutableList()
                    if (it.paymentMerchants.isNotEmpty()) {
                        sortedPaymentMerchants.sortBy {
                            it.position
                        }
                    }
                    appDataBehaviorSubject.onNext(
                        it.copy(
                            fixedMenus = sortedFixedMenuList,
                            paymentMerchants = sortedPaymentMerchants
                        )
                    )
                },
                {
                    Logger.error(it)
                    // A default AppData is emitted so subscribers are not left waiting after a
                    // failure.
                    appDataBehaviorSubject.onNext(AppData())
                }
            )
    }

    @SuppressLint("CheckResult")
    fun refreshData() {
        initialDataRepo.getInitialData()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    initialDataBehaviorSubject.onNext(it)
                },
                {
                    Logger.error(it)
                    initialDataBehaviorSubject.onNext(InitialData())
                }
            )
    }

    fun uploadDocumentInEVoucher(amount: Double): Observable<Boolean> {
        return initialDataRepo.getInitialData().map {
            // Each call runs a fresh repository fetch and lets InitialData decide for the given
            // amount, without using the cached subject.
            it.uploadDocumentInEVoucher(amount)
        }
    }

    fun getFonepayData(): Observable<FonepayData> = initialDataRepo.getFonepayData()

    /**
     * This reads the repository's object directly and throws if it is null.
     */
    fun getInitialDataObject(): InitialData = initialDataRepo.initialDataObject!!

    fun getRefreshedAppData() = initialDataRepo.getAppData()

}
