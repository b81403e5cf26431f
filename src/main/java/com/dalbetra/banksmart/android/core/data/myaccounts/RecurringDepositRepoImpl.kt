/*
 * Loads recurring deposit data by taking the first RECURRING_DEPOSIT_INQUIRY route and requesting
 * its url, mapping the result to MyAccounts through the same endpoint method the fixed deposit
 * inquiry uses.
 */
package com.dalbetra.banksmart.android.core.data.myaccounts

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.repository.RecurringDepositRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class RecurringDepositRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : RecurringDepositRepo {

    override fun getRecurringDepositInformation(): Observable<MyAccounts> {
        return routeProvider.getUrl("RECURRING_DEPOSIT_INQUIRY").take(1).flatMap { endpoint.getFixedDepositInformationApi(it.url) }
    }
}
