/*
 * Drives the splash data fetch. It first starts an independent Fonepay data request. After the
 * server version cache refresh, it combines initial data and the "LOGIN_BOTTOM" public menus into
 * one boolean posted to hasData. Any failure in that chain is turned into a message posted to
 * error. retryContentFetching sets loading to true and then repeats the same fetch.
 */
package com.dalbetra.brarilia.android.login.splash

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.serverversion.ServerVersionUc
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashVm(
    private val initialDataUc: InitialDataUc,
    private val serverVersionUc: ServerVersionUc,
    private val menuUc: MenuUc
) : BaseVm() {
    fun retryContentFetching() {
        loading.value = true
        initializeContentFetching()
    }

    @SuppressLint("CheckResult")
    fun initializeContentFetching() {
        // This request is not added to disposables and its result is ignored. Errors are only
        // printed, so it never affects hasData or error.
        initialDataUc.getFonepayData()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                },
                {
                    it.printStackTrace()
                }
            )
        disposables.add(
            serverVersionUc.refreshCacheIfNeeded()
                .flatMap {
                    // zip pairs the first emission of each source. The result is true only if
                    // initial data succeeded and at least one menu came back. For example, a
                    // success with an empty menu list yields false.
                    Observable.zip(
                        initialDataUc.getInitialDataObservable(),
                        menuUc.getPublicMenuByGroup("LOGIN_BOTTOM")
                    ) { initialData, menus ->
                        initialData.isSuccess && menus.isNotEmpty()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hasData.value = it
                }, {
                    error.value = getErrorMessage(it)
                })
        )
    }
}
