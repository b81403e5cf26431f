/*
 * Serves cardless withdrawal calls by resolving a route code to a URL and calling the endpoint
 * there. Initial data is fetched once and kept in a field for later calls, while each withdrawal
 * call goes to the network.
 */
package com.dalbetra.brarilia.android.card.data.cardlesswithdraw

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CardlessInitialData
import com.dalbetra.banksmart.android.core.domain.repository.CardlessWithdrawRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

internal class CardlessWithdrawRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : CardlessWithdrawRepo {

    /**
     * Holds the last response received, successful or not; only a successful one is reused.
     */
    private var mCardlessInitialData: CardlessInitialData? = null

    // A successful response is cached and served again without a new request
    override fun cardlessInitialData(): Observable<CardlessInitialData> {
        // The cache is checked when this method is called, not on subscribe, and this URL lookup
        // has no retry.
        return mCardlessInitialData?.takeIf { it.isSuccess }
            ?.let { Observable.just(it) } ?: routeProvider.getUrl("CARDLESS_INITIALDATA")
            .flatMap { endpoint.cardlessInitialData(it.url) }
            .map {
                return@map it.also { cardlessInitialData -> mCardlessInitialData = cardlessInitialData }
            }
    }

    override fun withdraw(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CARDLESS_WITHDRAW")
            .retry(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    override fun withdrawUsingMiddleware(
        routeCode: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        // Same flow as withdraw, but the caller supplies the route code.
        return routeProvider.getUrl(routeCode)
            .retry(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }


}
