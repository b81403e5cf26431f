/*
 * Sends cheque stop and cheque detail requests: each looks up its URL by route key from
 * RouteProvider, then flatMaps into the Endpoint call with the caller's map as the body.
 */
package com.dalbetra.brarilia.android.digital_banking.data.chequedetails

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ChequeDetailsApi
import com.dalbetra.banksmart.android.core.domain.repository.ChequeDetailsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ChequeDetailsRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ChequeDetailsRepo {

    override fun chequeStop(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CHQ_STOP")
            .flatMap { url ->
                endpoint.chequeStop(url = url.url, body = requestData)
            }
    }

    /**
     * take(1) sends one detail request for the first URL emitted and ignores later route
     * emissions.
     */
    override fun chequeDetail(requestData: Map<String, Any>): Observable<ChequeDetailsApi> {
        return routeProvider.getUrl("CHQ_DETAIL")
            .take(1)
            .flatMap { url ->
                endpoint.chequeDetails(url = url.url, body = requestData)
            }
    }
}
