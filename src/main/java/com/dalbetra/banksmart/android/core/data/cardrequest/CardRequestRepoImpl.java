/*
 * Backs the card-service features with remote calls, each of which resolves a URL from the route
 * provider by key and hands it to an endpoint method. Action requests such as block, capture,
 * reissue, repin, renew and new card forward the caller's map unchanged. Lookup lists for
 * operation types, card types, Sky Club card types, charges and reissue reasons are held in
 * instance fields after a successful fetch and are returned from memory while they are non-empty,
 * so reuse depends on sharing one instance. Card detail and renew card types are fetched on every
 * call.
 */
package com.dalbetra.banksmart.android.core.data.cardrequest;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CardChargesApi;
import com.dalbetra.banksmart.android.core.domain.model.CardInformationApi;
import com.dalbetra.banksmart.android.core.domain.model.CardReIssuranceTypeApi;
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi;
import com.dalbetra.banksmart.android.core.domain.model.CardType;
import com.dalbetra.banksmart.android.core.domain.repository.CardRequestRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardRequestRepoImpl extends RepoImpl implements CardRequestRepo {

    /**
     * Holds the last successful card-type response; it starts empty so that the first cardTypes
     * call goes to the network.
     */
    private CardRequestApi mCardRequestApi = new CardRequestApi();
    /**
     * Kept apart from mCardRequestApi because both lists come from the same endpoint method but
     * from different routes.
     */
    private CardRequestApi mSkyClubCardRequestApi = new CardRequestApi();
    /**
     * Can become null when a successful response has no operation types; the null check in
     * cardOperationType then forces another fetch.
     */
    private List<CardType> mCardOperation = new ArrayList<>();
    private CardChargesApi mCardChargesApi = new CardChargesApi();
    private CardReIssuranceTypeApi mCardReIssuranceTypeApi = new CardReIssuranceTypeApi();

    public CardRequestRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        mEndpoint = endpoint;
        mRouteProvider = routeProvider;
    }

    @Override
    public Observable<ApiModel> atmCardCapture(Map<String, Object> data) {
        return mRouteProvider.getUrl("CARD_CAPTURED")
                .a(1L)
                .b(route -> mEndpoint.cardRequest(route.getUrl(), data));
    }

    @Override
    public Observable<ApiModel> blockCardRequest(Map<String, Object> data) {
        return mRouteProvider.getUrl("CARD_BLOCK_REQ")
                .a(1L)
                .b(route -> mEndpoint.cardRequest(route.getUrl(), data));
    }

    @Override
    public Observable<CardInformationApi> cardInformation() {
        return mRouteProvider.getUrl("CARD_DETAIL")
                .a(1L)
                .b(route -> mEndpoint.cardDetailInformation(route.getUrl()))
                .e(cardInformationApi -> {
                    // Failed responses and responses with empty data are replaced by a fresh
                    // default object, so subscribers do not receive the unsuccessful response
                    // itself.
                    if (!cardInformationApi.isSuccess() || cardInformationApi.getData().isEmpty()) {
                        return new CardInformationApi();
                    }
                    return cardInformationApi;
                });
    }

    @Override
    public Observable<List<CardType>> cardOperationType() {
        // Served from memory once a successful fetch has stored a non-empty list.
        if (mCardOperation != null && !mCardOperation.isEmpty()) {
            return Observable.b(mCardOperation);
        }

        return mRouteProvider.getUrl("CARD_OP_TYPE")
                .a(1L)
                .b(route -> mEndpoint.cardOperationRequestType(route.getUrl()))
                .e(cardOperationTypeApi -> {
                    if (cardOperationTypeApi.isSuccess()) {
                        // The field is overwritten even when the list is null, in which case a new
                        // empty list is returned. An unsuccessful response leaves the field
                        // untouched and also yields a new empty list, which is never stored.
                        mCardOperation = cardOperationTypeApi.getCardOperationTypes();
                        if (mCardOperation != null) {
                            return mCardOperation;
                        }
                    }
                    return new ArrayList<>();
                });
    }

    @Override
    public Observable<ApiModel> cardReIssuranceRequest(Map<String, Object> data) {
        return mRouteProvider.getUrl("CARD_REISSUE")
                .a(1L)
                .b(route -> mEndpoint.cardReIssuranceRequest(route.getUrl(), data));
    }

    @Override
    public Observable<ApiModel> cardRePinRequest(Map<String, Object> data) {
        return mRouteProvider.getUrl("CARD_REPIN")
                .a(1L)
                .b(route -> mEndpoint.cardRepinRequest(route.getUrl(), data));
    }

    @Override
    public Observable<ApiModel> cardRenewRequest(Map<String, Object> data) {
        return mRouteProvider.getUrl("RENEW_CARD_REQUEST")
                .a(1L)
                .b(route -> mEndpoint.apiCall(route.getUrl(), data));

    }

    @Override
    public Observable<ApiModel> cardRequest(Map<String, Object> data) {
        return mRouteProvider.getUrl("CARD_REQUEST")
                .a(1L)
                .b(route -> mEndpoint.cardRequest(route.getUrl(), data));
    }

    @Override
    public Observable<CardRequestApi> cardTypes() {
        // A null card-type list and an empty one both count as not cached.
        if (mCardRequestApi.getCardTypes() != null && !mCardRequestApi.getCardTypes().isEmpty()) {
            return Observable.b(mCardRequestApi);
        }

        return mRouteProvider.getUrl("CARD_TYPE")
                .a(1L)
                .b(route -> mEndpoint.cardRequestType(route.getUrl()))
                .e(cardRequestApi -> {
                    // An unsuccessful response still reaches the caller but is not stored, so the
                    // next call tries the network again.
                    if (cardRequestApi.isSuccess()) mCardRequestApi = cardRequestApi;
                    return cardRequestApi;
                });
    }

    @Override
    public Observable<CardChargesApi> getCardCharges() {
        if (mCardChargesApi.getCardChargeTypes() != null && !mCardChargesApi.getCardChargeTypes().isEmpty()) {
            return Observable.b(mCardChargesApi);
        }

        return mRouteProvider.getUrl("CARD_CHARGE")
                .a(1L)
                .b(route -> mEndpoint.getCardCharges(route.getUrl()))
                .e(cardChargesApi -> {
                    // Same rule as cardTypes: only a successful charges response is kept.
                    if (cardChargesApi.isSuccess()) mCardChargesApi = cardChargesApi;
                    return cardChargesApi;
                });
    }

    @Override
    public Observable<CardReIssuranceTypeApi> getCardReIssuranceTypes() {
        // Counts as cached only while the reissue-reason list is non-null and non-empty.
        if (mCardReIssuranceTypeApi.getReissueReason() != null && !mCardReIssuranceTypeApi.getReissueReason().isEmpty()) {
            return Observable.b(mCardReIssuranceTypeApi);
        }

        return mRouteProvider.getUrl("REISSUE_TYPE")
                .a(1L)
                .b(route -> mEndpoint.getCardReIssuranceTypes(route.getUrl()))
                .e(api -> {
                    if (api.isSuccess()) mCardReIssuranceTypeApi = api;
                    return api;
                });
    }

    @Override
    public Observable<CardRequestApi> getRenewCardTypes() {
        // Not cached: every call resolves the route and fetches again.
        return mRouteProvider.getUrl("RENEW_CARD_TYPE")
                .a(1L)
                .b(route -> mEndpoint.getRenewCardTypes(route.getUrl()));
    }

    @Override
    public Observable<CardRequestApi> skyClubCardTypes() {
        if (mSkyClubCardRequestApi.getCardTypes() != null && !mSkyClubCardRequestApi.getCardTypes().isEmpty()) {
            return Observable.b(mSkyClubCardRequestApi);
        }

        // Uses the same endpoint method as cardTypes under a different route key, and keeps its
        // own cache field.
        return mRouteProvider.getUrl("CARD_TYPE_SKYCLUB")
                .a(1L)
                .b(route -> mEndpoint.cardRequestType(route.getUrl()))
                .e(cardRequestApi -> {
                    if (cardRequestApi.isSuccess()) mSkyClubCardRequestApi = cardRequestApi;
                    return cardRequestApi;
                });
    }
}
