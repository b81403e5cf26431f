/*
 * Loads loan account data as MyAccounts by resolving a route through RouteProvider and passing its
 * url to Endpoint.getLoanInformationApi.
 */
package com.dalbetra.banksmart.android.core.data.myaccounts

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.repository.LoanAccountsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class LoanAccountRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : LoanAccountsRepo {

    override fun getLoanInformation(): Observable<MyAccounts> {
        // The flag is read on each call, and in both branches take(1) keeps only the first route,
        // so one request is made.
        return if (ApplicationConfiguration.enableV3AccountsAPI){
            routeProvider.getUrl("LOAN_INQUIRY_V3").take(1).flatMap {
                endpoint.getLoanInformationApi(it.url)
            }
        }
        else{
            routeProvider.getUrl("LI").take(1).flatMap {
                endpoint.getLoanInformationApi(it.url)
            }
        }
    }
}
