/*
 * Fetches fixed deposit data and submits renewal and LAFD requests. Each method first resolves a
 * named route from RouteProvider, then passes that route's url, plus any request map, to the
 * matching Endpoint call inside flatMap. Nothing is cached: every call builds a new chain, and the
 * inquiry's route key is chosen from ApplicationConfiguration when the method runs.
 */
package com.dalbetra.banksmart.android.core.data.myaccounts

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FDRenewalApi
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class FixedDepositRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : FixedDepositRepo {

    /**
     * Without take(1), every route that getUrl emits starts another status request.
     */
    override fun getFdRenewalStatus(requestData: Map<String, Any>): Observable<FDRenewalApi> {
        return routeProvider.getUrl("FIXED_DEPOSIT_RENEWAL_STATUS").flatMap {
            endpoint.getFDRenewalStatus(it.url, requestData)
        }
    }

    override fun fdRenewalRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("FIXED_DEPOSIT_RENEWAL").take(1).flatMap {
            endpoint.apiCall(it.url, requestData)
        }
    }

    override fun getFixedDepositInformation(): Observable<MyAccounts> {
        // Both branches call the same endpoint method, so the flag only picks which route's url is
        // used.
        return if (ApplicationConfiguration.enableV3AccountsAPI){
            routeProvider.getUrl("FIXED_DEPOSIT_INQUIRY_V3").take(1).flatMap {
            endpoint.getFixedDepositInformationApi(it.url)
        }
        }
        else{
            routeProvider.getUrl("FDI").take(1).flatMap {
                endpoint.getFixedDepositInformationApi(it.url)
            }
        }
    }

    override fun lafdUrl(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("LAFD_WV").take(1).flatMap {
            endpoint.apiCall(it.url, data)
        }
    }
}
