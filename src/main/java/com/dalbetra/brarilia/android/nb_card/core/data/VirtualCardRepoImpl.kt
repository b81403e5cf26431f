/*
 * Fetches virtual card data and sends virtual card requests by first looking up an endpoint URL
 * from a route code through the route provider, then calling the endpoint with that URL. Every
 * method retries only the URL lookup once before the network call. The card initial data is
 * memoised in a field, so later subscribers skip the network once a successful response has been
 * seen.
 */
package com.dalbetra.brarilia.android.nb_card.core.data

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.api.NbCardEndpoint
import com.dalbetra.brarilia.android.nb_card.core.domain.model.CardInitialData
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.VirtualCardRepo
import com.dalbetra.brarilia.android.nb_card.core.router.NbCardRouteProvider
import io.reactivex.Observable

class VirtualCardRepoImpl(
    private val endpoint: NbCardEndpoint,
    private val routeProvider: NbCardRouteProvider
) : VirtualCardRepo {

    // Cached after the first successful response
    private var initialData: CardInitialData? = null

    override fun cardInitialData(): Observable<CardInitialData> {
        // The return inside apply leaves cardInitialData itself, not just the lambda, so a cached
        // successful value short-circuits the whole lookup.
        initialData?.apply {
            if (isSuccess) return Observable.just(this)
        }
        // retry(1) sits before flatMap, so a failed URL lookup is resubscribed once, while an
        // error from the endpoint call is passed straight to the subscriber.
        return routeProvider.getUrl("NB_CARD_VIRTUAL_CARD_INITIAL_DATA")
            .retry(1)
            .flatMap { endpoint.getCardInitialData(it.url) }
            .map {
                // Two calls made before either response arrives both hit the network. Whichever
                // successful response is mapped last stays cached.
                if (it.isSuccess)
                    this.initialData = it
                it
            }
    }

    override fun virtualCardReloadRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("NB_VIRTUAL_CARD_RELOAD")
            .retry(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    override fun confirmVirtualCardTopup(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("NB_CARD_VIRTUAL_CARD_TOPUP_CONFIRM")
            .retry(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    override fun confirmVirtualCardApply(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("NB_CARD_VIRTUAL_CARD_APPLY_CONFIRM")
            .retry(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    override fun bookPayment(
        bookPaymentMode: String,
        data: Map<String, Any>
    ): Observable<BookPaymentDetailsApi> {
        // The caller's mode string is itself the route code, unlike the other methods, which use
        // fixed codes.
        return routeProvider.getUrl(bookPaymentMode)
            .retry(1)
            .flatMap {
                endpoint.bookPayment(it.url, data)
            }
    }
}
