/*
 * Serves cheque lookups and cheque stop requests. Each method resolves a route key ("CHQ_DETAIL"
 * or "CHQ_STOP") through the route provider and sends the route's URL plus the caller's map to the
 * endpoint. A detail lookup yields a typed ChequeDetailsApi, while a stop request yields the
 * generic ApiModel.
 */
package com.dalbetra.banksmart.android.core.data.chequedetails;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ChequeDetailsApi;
import com.dalbetra.banksmart.android.core.domain.repository.ChequeDetailsRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class ChequeDetailsRepoImpl extends RepoImpl implements ChequeDetailsRepo {

    public ChequeDetailsRepoImpl(final Endpoint mEndpoint, final RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<ChequeDetailsApi> chequeDetail(Map<String, Object> params) {
        return mRouteProvider.getUrl("CHQ_DETAIL")
                .a(1L)
                .b(route -> mEndpoint.chequeDetails(route.getUrl(), params));
    }

    @Override
    public Observable<ApiModel> chequeStop(Map<String, Object> params) {
        // Unlike the detail chain, this one goes straight from the route lookup to the endpoint
        // lambda, without the a(1L) step.
        return mRouteProvider.getUrl("CHQ_STOP")
                .b(route -> mEndpoint.chequeStop(route.getUrl(), params));
    }
}
