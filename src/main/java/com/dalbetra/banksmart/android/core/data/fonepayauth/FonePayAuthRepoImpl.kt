/*
 * Forwards third-party authentication, cancellation and payment calls to the endpoint. Each call
 * first resolves its own route name to a URL, then passes the authentication string and request
 * map with that URL. The endpoint is called only for a URL that the lookup emits.
 */
package com.dalbetra.banksmart.android.core.data.fonepayauth

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.FonepayAuthResponse
import com.dalbetra.banksmart.android.core.domain.repository.FonePayAuthRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class FonePayAuthRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : FonePayAuthRepo {

    override fun authenticate(authentication: String, requestData: Map<String, Any>): Observable<FonepayAuthResponse> {
        // If the lookup emits more than one route, flatMap sends one authentication request for
        // each emitted URL and merges their responses into one stream.
        return routeProvider.getUrl("FONEPAY_AUTH_AUTH")
            .flatMap { endpoint.fonepayThirdPartyAuth(it.url, authentication, requestData) }
    }

    override fun cancelPayment(authentication: String, requestData: Map<String, Any>): Observable<FonepayAuthResponse> {
        return routeProvider.getUrl("FONEPAY_AUTH_CANCEL")
            .flatMap { endpoint.fonepayThirdPartyCancel(it.url, authentication, requestData) }
    }

    /**
     * A failed URL lookup ends the Observable with that error and no payment request is sent.
     */
    override fun makePayment(authentication: String, requestData: Map<String, Any>): Observable<FonepayAuthResponse> {
        return routeProvider.getUrl("FONEPAY_AUTH_PAYMENT")
            .flatMap { endpoint.fonepayThirdPartyPay(it.url, authentication, requestData) }
    }
}
