/*
 * Fetches the received and issued digital cheque lists and posts issue and stop requests, each by
 * resolving a route key through RouteProvider and then flatMapping into an Endpoint call. take(1)
 * on each route stream gives at most one request per subscription. Issue and stop share the
 * generic apiCall and differ only in route key and body.
 */
package com.dalbetra.brarilia.android.digital_banking.data.digitalcheques

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DigitalChequesApi
import com.dalbetra.banksmart.android.core.domain.repository.DigitalChequesRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class DigitalChequesRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : DigitalChequesRepo {

    override fun getDigitalCheques(): Observable<DigitalChequesApi> {
        return routeProvider.getUrl("DIGITAL_CHEQUE_RECEIVE_LIST")
            .take(1)
            .flatMap { url ->
                endpoint.getDigitalCheques(url = url.url)
            }
    }

    override fun getIssuedDigitalCheques(): Observable<DigitalChequesApi> {
        return routeProvider.getUrl("DIGITAL_CHEQUE_ISSUE_LIST")
            .take(1)
            .flatMap { url ->
                endpoint.getIssuedDigitalCheques(url = url.url)
            }
    }

    /**
     * The caller's map is passed straight through as the body and nothing is added here, so the
     * caller must supply every field the issue route needs.
     */
    override fun digitalChequeIssue(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("DIGITAL_CHEQUE_ISSUE")
            .take(1)
            .flatMap { url ->
                endpoint.apiCall(
                    url = url.url,
                    body = data
                )
            }
    }

    override fun digitalChequeStop(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("DIGITAL_CHEQUE_STOP")
            .take(1)
            .flatMap { url ->
                endpoint.apiCall(
                    url = url.url,
                    body = data
                )
            }
    }
}
