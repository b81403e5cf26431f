/*
 * Sends card requests, blocks, renewals and re-PINs, and looks up card types, block types and
 * delivery modes. Each call resolves a route code to a URL, retries only that lookup once, then
 * calls the endpoint. Lookup lists are cached in fields: a cached non-empty list is returned
 * without a request, and a response replaces the cache only if it succeeds and has items. Three
 * methods share the CARD_TYPE route and one cache, so whichever runs first fills it for the
 * others.
 */
package com.dalbetra.brarilia.android.card.data.cardrequest

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CardBlockType
import com.dalbetra.banksmart.android.core.domain.model.CardBlockTypeApi
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi
import com.dalbetra.banksmart.android.core.domain.model.CardType
import com.dalbetra.banksmart.android.core.domain.model.Option
import com.dalbetra.banksmart.android.core.domain.repository.CardRequestRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

internal class
CardRequestRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : CardRequestRepo {


    // Shared by cardTypeWithRenewable, cardTypes, cardTypesWithCode and cardRequestApi; it stays
    // empty until one of the first three gets a good response.
    private var cardTypeApi = CardRequestApi()
    // Filled only from the SKY_CLUB_TYPE route and never shared with the CARD_TYPE cache.
    private var skyClubCardType = CardRequestApi()
    private var cardBlockTypeApi: CardBlockTypeApi = CardBlockTypeApi()
    private var deliveryModeOptions = listOf<Option>()


    // Uses the CARD_CAPTURED route code, not the ATM_CARD_CAPTURE code used by the ATM card
    // capture repository.
    override fun atmCardCapture(requestData: Map<String, Any>) =
        routeProvider.getUrl("CARD_CAPTURED")
            .retry(1)
            .flatMap { endpoint.cardRequest(it.url, requestData) }


    override fun blockCardRequest(requestData: Map<String, Any>) =
        routeProvider.getUrl("CARD_BLOCK_REQ")
            .retry(1)
            .flatMap { endpoint.cardRequest(it.url, requestData) }

    // Uses the same route as cardBlockWithTypeRequest, so the two send to one URL.
    override fun cardBlockThroughMiddle(requestData: Map<String, Any>) =
        routeProvider.getUrl("CARD_BLOCK_MIDDLE")
            .retry(1)
            .flatMap { endpoint.cardRequest(it.url, requestData) }

    override fun cardBlockTypes(): Observable<List<CardBlockType>> {
        // Failed or empty responses keep the old cache, so a first failure emits an empty list and
        // the next call fetches again.
        return if (cardBlockTypeApi.cardBlockTypes.isNotEmpty()) Observable.just(cardBlockTypeApi.cardBlockTypes)
        else routeProvider.getUrl("CARD_BLOCK_WITH_TYPE")
            .retry(1)
            .flatMap { endpoint.cardBlockWithType(it.url) }
            .map {
                if (it.isSuccess && it.cardBlockTypes.isNotEmpty()) {
                    cardBlockTypeApi = it
                }
                return@map cardBlockTypeApi.cardBlockTypes
            }
    }

    override fun cardBlockWithTypeRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CARD_BLOCK_MIDDLE")
            .retry(1)
            .flatMap { endpoint.cardRequest(it.url, requestData) }
    }

    override fun cardRenew(requestData: Map<String, Any>) =
        routeProvider.getUrl("CARD_RENEW")
            .retry(1)
            .flatMap { endpoint.cardRequest(it.url, requestData) }

    override fun cardRepinRequest(requestData: Map<String, Any>) =
        routeProvider.getUrl("CARD_REPIN")
            .retry(1)
            .flatMap { endpoint.cardRequest(it.url, requestData) }

    override fun cardRequest(requestData: Map<String, Any>) =
        routeProvider.getUrl("CARD_REQUEST")
            .retry(1)
            .flatMap { endpoint.cardRequest(it.url, requestData) }

    // Returns the cache as it stands, without a request; before any fetch this is a new empty
    // CardRequestApi.
    override fun cardRequestApi() = cardTypeApi

    override fun cardTypeWithRenewable(): Observable<CardRequestApi> {
        return if (cardTypeApi.cardTypes.isNotEmpty()) Observable.just(cardTypeApi)
        else routeProvider.getUrl("CARD_TYPE")
            .retry(1)
            .flatMap { endpoint.cardRequestType(it.url) }
            .map {
                // Example: a successful response with three types is stored, so a later cardTypes
                // or cardTypesWithCode call emits those three without a request.
                if (it.isSuccess && it.cardTypes.isNotEmpty()) {
                    cardTypeApi = it
                }
                return@map cardTypeApi
            }
    }


    // Uses the same fetch and cache as cardTypeWithRenewable, but emits only the list.
    override fun cardTypes(): Observable<List<CardType>> {
        return if (cardTypeApi.cardTypes.isNotEmpty()) Observable.just(cardTypeApi.cardTypes)
        else routeProvider.getUrl("CARD_TYPE")
            .retry(1)
            .flatMap { endpoint.cardRequestType(it.url) }
            .map {
                if (it.isSuccess && it.cardTypes.isNotEmpty()) {
                    cardTypeApi = it
                }
                return@map cardTypeApi.cardTypes
            }
    }


    // Matches cardTypes in the shown code, route and cache included.
    override fun cardTypesWithCode(): Observable<List<CardType>> {
        return if (cardTypeApi.cardTypes.isNotEmpty()) Observable.just(cardTypeApi.cardTypes)
        else routeProvider.getUrl("CARD_TYPE")
            .retry(1)
            .flatMap { endpoint.cardRequestType(it.url) }
            .map {
                if (it.isSuccess && it.cardTypes.isNotEmpty()) {
                    cardTypeApi = it
                }
                return@map cardTypeApi.cardTypes
            }
    }

    override fun deliveryMode(): Observable<List<Option>> {
        // The cache check runs when the method is called, so two calls made before the first
        // response both go to the network.
        return if (deliveryModeOptions.isNotEmpty()) Observable.just(deliveryModeOptions)
        else routeProvider.getUrl("CARD_REQUEST_DELIVERY_MODE")
            .retry(1)
            .flatMap { endpoint.cardRequestDeliveryMode(it.url) }
            .map {
                if (it.isSuccess && it.deliveryMode.isNotEmpty()) {
                    deliveryModeOptions = it.deliveryMode
                }
                return@map deliveryModeOptions
            }
    }

    override fun skyClubCardTypes(): Observable<List<CardType>> {
        // Uses the same endpoint call as the card type lookups, but its own route and cache.
        return if (skyClubCardType.cardTypes.isNotEmpty()) Observable.just(skyClubCardType.cardTypes)
        else routeProvider.getUrl("SKY_CLUB_TYPE")
            .retry(1)
            .flatMap { endpoint.cardRequestType(it.url) }
            .map {
                if (it.isSuccess && it.cardTypes.isNotEmpty()) {
                    skyClubCardType = it
                }
                return@map skyClubCardType.cardTypes
            }
    }

    override fun virtualCardRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        // Sends through the generic apiCall rather than cardRequest, unlike the other request
        // methods here.
        return routeProvider.getUrl("VIRTUAL_CARD_REQUEST")
            .retry(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

}
