/*
 * Gives the card screens a repository in which each method looks up a route URL by code and makes
 * one NbCardEndpoint request. The route provider always comes first and the endpoint second. The
 * endpoint request is always built inside flatMap, after the URL arrives. Some methods take the
 * route code from the caller and others use a fixed code. Several codes share the same endpoint
 * method and response type.
 */
package com.dalbetra.brarilia.android.nb_card.core.data

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.brarilia.android.nb_card.core.api.NbCardEndpoint
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardStatementApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCreditCardInfoApi
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardRepo
import com.dalbetra.brarilia.android.nb_card.core.router.NbCardRouteProvider
import io.reactivex.Observable

internal class NbCardRepoImpl(
    private val endpoint: NbCardEndpoint,
    private val routeProvider: NbCardRouteProvider
) : NbCardRepo {

    /**
     * This method and cardRequest run the same chain: the caller's route code, then generic
     * apiCall. They differ only in which route code the caller supplies.
     */
    override fun cardConfirm(
        requestType: String,
        requestedData: Map<String, Any?>
    ): Observable<ApiModel> {
        return routeProvider.getUrl(requestType)
            .take(1)
            .flatMap { endpoint.apiCall(it.url, requestedData) }
    }

    override fun cardRequest(
        requestType: String,
        requestedData: Map<String, Any?>
    ): Observable<ApiModel> {
        return routeProvider.getUrl(requestType)
            .take(1)
            .flatMap { endpoint.apiCall(it.url, requestedData) }
    }

    /**
     * NB_CARD_STATEMENT maps to getNbCardStatements. The mini-statement route below uses a
     * different endpoint and returns CreditCardStatementApi instead.
     */
    override fun cardStatements(requestedData: Map<String, Any?>): Observable<NbCardStatementApi> {
        return routeProvider.getUrl("NB_CARD_STATEMENT")
            .take(1)
            .flatMap { endpoint.getNbCardStatements(it.url, requestedData) }
    }

    override fun cardTransactionHistory(data: Map<String, Any?>): Observable<CreditCardStatementApi> {
        return routeProvider.getUrl("NB_CARD_MINI_STATEMENT")
            .take(1)
            .flatMap { endpoint.getCardTransactionHistory(it.url, data) }
    }

    override fun getCardDetails(requestedData: Map<String, Any?>): Observable<NbCardDetailsApi> {
        return routeProvider.getUrl("NB_CARD_DETAIL")
            .take(1)
            .flatMap { endpoint.getNbCardDetails(it.url, requestedData) }
    }

    /**
     * This is the only method that sends no body. The endpoint receives just the URL.
     */
    override fun getCardsList(): Observable<NbCreditCardInfoApi> {
        return routeProvider.getUrl("NB_CARD_DETAIL_LIST")
            .take(1)
            .flatMap { endpoint.getNbCardsList(it.url) }
    }

    /**
     * This reuses getNbCardDetails and NbCardDetailsApi from getCardDetails, and only the route
     * code differs. Virtual and physical card details therefore parse into the same model.
     */
    override fun getVirtualCardDetails(requestedData: Map<String, Any?>): Observable<NbCardDetailsApi> {
        return routeProvider.getUrl("NB_VIRTUAL_CARD_DETAILS")
            .take(1)
            .flatMap { endpoint.getNbCardDetails(it.url, requestedData) }
    }
}
