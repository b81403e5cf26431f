/*
 * Wraps three linked-account operations: add, list and remove. Each one resolves its own route key
 * through the route provider and passes the Route's URL to the matching endpoint method. Add and
 * remove also forward the caller's map as request data. Nothing is cached, so each call builds a
 * new route lookup and request chain.
 */
package com.dalbetra.banksmart.android.core.data.linkedaccount;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountApi;
import com.dalbetra.banksmart.android.core.domain.repository.LinkedAccountRepo;
import com.dalbetra.banksmart.android.core.router.Route;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LinkedAccountRepoImpl extends RepoImpl implements LinkedAccountRepo {

    public LinkedAccountRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
    }

    @Override
    public Observable<ApiModel> addLinkedAccount(Map<String, Object> data) {
        // Add takes a map with Object values, while remove takes String values, so the two request
        // bodies are typed differently.
        return mRouteProvider.getUrl("ADD_LINKED_ACCOUNT")
                .b(Schedulers.b())
                .b((Function<Route, ObservableSource<? extends ApiModel>>) route -> mEndpoint.addLinkedAccount(route.getUrl(), data));
    }

    @Override
    public Observable<LinkedAccountApi> getLinkedAccountApi() {
        // Listing sends only the resolved URL; no request data goes with it.
        return mRouteProvider.getUrl("LINKED_ACCOUNT")
                .b((Function<Route, ObservableSource<? extends LinkedAccountApi>>) route -> mEndpoint.getLinkedAccountApi(route.getUrl()));
    }

    @Override
    public Observable<ApiModel> removeLinkedAccount(Map<String, String> data) {
        // Resolves the "REMOVE_LINKED_ACCOUNT" key and is chained the same way as add, but
        // forwards the String-valued map.
        return mRouteProvider.getUrl("REMOVE_LINKED_ACCOUNT")
                .b(Schedulers.b())
                .b((Function<Route, ObservableSource<? extends ApiModel>>) route -> mEndpoint.removeLinkedAccount(route.getUrl(), data));
    }
}
