/*
 * Resolves route codes to URLs through NbCardRouteProvider, then forwards the caller's request map
 * to the matching NbCardEndpoint method. Every call is chained as route lookup first, then
 * request.
 */
package com.dalbetra.brarilia.android.nb_card.core.data

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.brarilia.android.nb_card.core.api.NbCardEndpoint
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardActivationRepo
import com.dalbetra.brarilia.android.nb_card.core.router.NbCardRouteProvider
import io.reactivex.Observable

internal class NbCardActivationRepoImpl(
    private val endpoint: NbCardEndpoint,
    private val routeProvider: NbCardRouteProvider
) : NbCardActivationRepo {

    /**
     * take(1) keeps only the first URL the route stream emits. This allows at most one request per
     * subscription and lets the chain complete.
     */
    override fun activationStatus(requestData: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        return routeProvider.getUrl("NB_CARD_ACTIVATION_STATUS")
            .take(1)
            .flatMap { endpoint.apiCallActivation(it.url, requestData) }
    }

    /**
     * The caller picks the route through routeCode, so one method serves several activation
     * routes.
     */
    override fun cardActivation(
        routeCode: String,
        requestData: Map<String, Any?>
    ): Observable<ApiModel> {
        return routeProvider.getUrl(routeCode)
            .take(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    /**
     * Uses a fixed route code and the endpoint's dedicated validatePassword call rather than the
     * generic apiCall.
     */
    override fun validatePassword(requestData: Map<String, Any?>): Observable<ApiModel> {
        return routeProvider.getUrl("NB_CARD_VALIDATE_PASSWORD")
            .take(1)
            .flatMap { endpoint.validatePassword(it.url, requestData) }
    }
}
