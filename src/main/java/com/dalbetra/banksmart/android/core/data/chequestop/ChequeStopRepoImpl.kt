/*
 * Sends cheque-stop requests and loads stop reasons, each through a URL looked up by route key.
 * Reasons are held in memory after a successful, non-empty fetch and are returned directly on
 * later calls.
 */
package com.dalbetra.banksmart.android.core.data.chequestop

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ChequeStopReasonApi
import com.dalbetra.banksmart.android.core.domain.repository.ChequeStopRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ChequeStopRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ChequeStopRepo {

    private var chequeStopReasonApi = ChequeStopReasonApi()

    override fun chequeStop(requestData: Map<String, Any>): Observable<ApiModel> =
        routeProvider.getUrl("CHQ_STOP").flatMap {
            endpoint.chequeStop(it.url, requestData)
        }

    override fun getChequeStopReasonData(): Observable<ChequeStopReasonApi> =
        if (chequeStopReasonApi != null && chequeStopReasonApi.chequeStopReasonTypes.isNotEmpty()) Observable.just(chequeStopReasonApi)
        else routeProvider.getUrl("CHEQUE_STOP_REASON").flatMap {
            endpoint.getChequeStopReasonData(it.url)
        }.map {
            // A failed or empty response is still passed to the caller but is not cached, so the
            // next call fetches again.
            if (it.isSuccess && it.chequeStopReasonTypes.isNotEmpty()) chequeStopReasonApi =
                it
            return@map it
        }

}
