/*
 * Sends dispute submissions and dispute-type lookups by first resolving a named route through the
 * RouteProvider, then calling the matching Endpoint method with that route's URL. Dispute types
 * are kept in mDisputeTypeApi after the first successful, non-empty response, so later calls emit
 * the stored list without a network request. A failed or empty response is still passed to the
 * caller but is not stored, so the next call fetches again.
 */
package com.dalbetra.banksmart.android.core.data.disputelodge;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.DisputeType;
import com.dalbetra.banksmart.android.core.domain.model.DisputeTypeApi;
import com.dalbetra.banksmart.android.core.domain.repository.DisputeLodgeRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class DisputeLodgeRepoImpl extends RepoImpl implements DisputeLodgeRepo {

    /**
     * Holds the last dispute-type response that was successful and non-empty; only the fetch in
     * getDisputeType replaces it.
     */
    private DisputeTypeApi mDisputeTypeApi = new DisputeTypeApi();

    public DisputeLodgeRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
    }

    @Override
    public Observable<ApiModel> disputeLodge(Map<String, Object> data) {
        // The route lookup must emit before the endpoint runs; the caller's map is forwarded
        // unchanged as the request data.
        return mRouteProvider.getUrl("DISPUTE_LODGE")
                .flatMap(route -> mEndpoint.disputeLodge(route.getUrl(), data));
    }

    @Override
    public Observable<List<DisputeType>> getDisputeType() {
        // Reuse the cached dispute types once a non-empty successful response has been stored
        if (mDisputeTypeApi.isSuccess()
                && mDisputeTypeApi.getDisputeTypeResponses() != null
                && !mDisputeTypeApi.getDisputeTypeResponses().isEmpty()) {
            return Observable.just(mDisputeTypeApi.getDisputeTypeResponses());
        } else {
            return mRouteProvider.getUrl("DISPUTE_TYPE")
                    .flatMap(route -> mEndpoint.getDisputeType(route.getUrl())
                            .map(mDisputeTypeApi -> {
                                if (mDisputeTypeApi.isSuccess()
                                        && mDisputeTypeApi.getDisputeTypeResponses() != null
                                        && !mDisputeTypeApi.getDisputeTypeResponses().isEmpty()) {
                                    // The lambda parameter has the same name as the field, so the
                                    // field must be written through this.
                                    this.mDisputeTypeApi = mDisputeTypeApi;
                                }
                                // The fetched list is emitted whether or not it was stored.
                                return mDisputeTypeApi.getDisputeTypeResponses();
                            }));
        }
    }


}
