/*
 * Runs the logout use case off the main thread and keeps its subscription in the inherited
 * disposables; the view model exposes no result of its own.
 */
package com.dalbetra.banksmart.android.core.vm.home

import com.dalbetra.banksmart.android.core.domain.interactor.logout.LogOutUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeVm(
    private val logOutUc: LogOutUc
) : BaseVm() {
    /**
     * Success is ignored and errors are only logged, so callers get no signal on either outcome.
     */
    fun logOut() {
        disposables.add(
            logOutUc
                .execute(

                )
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {

                    },
                    {
                        Logger.error(
                            it
                        )
                    }
                )

        )
    }
}
