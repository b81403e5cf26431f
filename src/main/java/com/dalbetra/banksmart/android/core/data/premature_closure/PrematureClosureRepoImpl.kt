/*
 * Closes fixed and recurring deposits early and fetches the remarks offered for that closure. Each
 * call first resolves a route key through RouteProvider and then calls Endpoint with the resolved
 * URL. Only the first route emission is used, so each subscription makes one request even if the
 * route stream keeps emitting. After a successful fetch, the remarks are kept on this instance and
 * later calls skip the network.
 */
package com.dalbetra.banksmart.android.core.data.premature_closure

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.PrematureFDRemarksApi
import com.dalbetra.banksmart.android.core.domain.repository.PrematureClosureRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class PrematureClosureRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : PrematureClosureRepo {

    // Remarks are cached after the first successful response
    private var prematureFDRemarksApi: PrematureFDRemarksApi? = null

    /**
     * requestData is passed to the endpoint unchanged, and the server's ApiModel is emitted as the
     * result.
     */
    override fun fixedDepositPrematureClosure(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("FIXED_DEPOSIT_PREMATURE_CLOSING")
            .take(1)
            .flatMap {
                endpoint.fixedDepositPrematureClosing(it.url, requestData)
            }
    }

    override fun fixedDepositPrematureClosureRemarks(): Observable<PrematureFDRemarksApi> {
        // A cached value is returned as a one-item stream. It only ever holds a response whose
        // isSuccess was true.
        prematureFDRemarksApi?.let {
            return Observable.just(prematureFDRemarksApi)
        }
        return routeProvider.getUrl("FIXED_DEPOSIT_PREMATURE_CLOSING_REMARKS")
            .take(1)
            .flatMap { route ->
                endpoint.getPrematureFDRemarks(route.url)
                    .map {
                        if (it.isSuccess) {
                            this@PrematureClosureRepoImpl.prematureFDRemarksApi = it
                        }
                        // Returns the response itself, so a failed response is passed on
                        // without being cached.
                        return@map it
                    }
            }
    }

    override fun recurringDepositPrematureClosure(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("RECURRING_DEPOSIT_PREMATURE_CLOSING")
            .take(1)
            .flatMap {
                endpoint.recurringDepositPrematureClosing(it.url, requestData)
            }
    }
}
