/*
 * Sends first-login password updates to the server. Each of the three methods looks up a route by
 * its own key through RouteProvider.getUrl, then flatMaps every emitted route into
 * Endpoint.apiCall with the caller's payload unchanged, so no request starts before a route has
 * been resolved.
 */
package com.dalbetra.banksmart.android.core.data.login;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.repository.FirstLoginRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class FirstLoginRepoImpl extends RepoImpl implements FirstLoginRepo {
    /**
     * Both collaborators go into fields inherited from RepoImpl. Nothing is called until a
     * returned Observable is subscribed.
     */
    public FirstLoginRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
    }

    @Override
    public Observable<ApiModel> setTxnPassword(Map<String, Object> payload) {
        return mRouteProvider.getUrl("FLSTP")
                .flatMap(route -> mEndpoint.apiCall(route.getUrl(), payload));
    }

    @Override
    public Observable<ApiModel> changeLoginPassword(Map<String, Object> payload) {
        return mRouteProvider.getUrl("FLCP")
                .flatMap(route -> mEndpoint.apiCall(route.getUrl(), payload));
    }

    @Override
    public Observable<ApiModel> changeTxnPassword(Map<String, Object> payload) {
        return mRouteProvider.getUrl("FLCTP")
                .flatMap(route -> mEndpoint.apiCall(route.getUrl(), payload));
    }
}
