/*
 * Keeps the show or hide balance flag under the key balanceShowing in the data source and exposes
 * reads and writes as Observables.
 */
package com.dalbetra.banksmart.android.core.data.hideshowbalance

import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.domain.repository.HideShowBalanceRepo
import io.reactivex.Observable

open class HideShowBalanceRepoImpl(
        private val dataSourceUc: DataSourceUc
) : HideShowBalanceRepo {

    override fun getStatus(): Observable<Boolean> {
        return dataSourceUc.getBoolean("balanceShowing")
    }

    override fun changeStatus(): Observable<Boolean> {
        return dataSourceUc.getBoolean("balanceShowing")
                .map {
                    // Toggles the stored flag and emits the new value: a stored true is written as
                    // false and false is emitted; a stored false is written as true and true is
                    // emitted.
                    if (it) {
                        dataSourceUc.putBoolean("balanceShowing", false)
                        return@map false
                    } else {
                        dataSourceUc.putBoolean("balanceShowing", true)
                    }
                    return@map true
                }
    }

    override fun clearFlag() {}
    /**
     * Stores the given status and emits it.
     */
    override fun changeStatus(status: Boolean): Observable<Boolean> {
        dataSourceUc.putBoolean("balanceShowing", status)

        // Emits the value passed in, not one read back from storage.
        return Observable.just<Boolean>(status)
    }

}
