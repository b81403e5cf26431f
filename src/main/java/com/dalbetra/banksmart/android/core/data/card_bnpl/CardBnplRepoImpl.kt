/*
 * Wraps the card BNPL calls. Each method looks up a URL for a route code in the route provider,
 * then flat-maps that URL into the matching endpoint call. Tenure responses are kept in a field
 * once one succeeds, so later calls skip both the route lookup and the request until clearData
 * drops it.
 */
package com.dalbetra.banksmart.android.core.data.card_bnpl

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BnplRequestApi
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.repository.CardBnplRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class CardBnplRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
) : CardBnplRepo {

    /**
     * Holds the last successful tenure response. It stays null after failures, so the next call
     * goes to the network again.
     */
    private var tenure: TenureApi? = null

    override fun getTenureApi(): Observable<TenureApi> {
        // Serve the cached tenure list when a successful one is already held
        if (tenure != null && tenure!!.isSuccess) return Observable.just(tenure!!)
        // There is no take(1) here, so every URL the route observable emits starts another tenure
        // fetch.
        return routeProvider.getUrl("CARD_BNPL_TENURE_INQUIRY")
            .flatMap {
                endpoint.getTenures(it.url)
                    .map { api ->
                        if (api.isSuccess) this.tenure = api
                        api
                    }
            }
    }

    override fun bnplTransfer(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CARD_BNPL_TRANSFER")
            .take(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    override fun getBnplRequests(): Observable<BnplRequestApi> {
        return routeProvider.getUrl("CARD_BNPL_REQUEST_LIST")
            .take(1)
            .flatMap { endpoint.getBnplRequests(it.url) }
    }

    override fun clearData() {
        this.tenure = null
    }
}
