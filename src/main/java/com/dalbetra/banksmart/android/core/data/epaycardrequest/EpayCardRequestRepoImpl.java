/*
 * Submits an e-pay card request by resolving the EPAY_CARD_REQUEST route, applying a(1L) to that
 * lookup, and passing the caller's data to the endpoint's generic apiCall with the route's URL.
 * Unlike the other repositories it does not extend RepoImpl and keeps its own final endpoint and
 * route-provider fields.
 */
package com.dalbetra.banksmart.android.core.data.epaycardrequest;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.repository.EpayCardRequestRepo;
import com.dalbetra.banksmart.android.core.router.Route;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Declared final, so it cannot be subclassed; it holds no cache, and each call issues a new
 * request.
 */
public final class EpayCardRequestRepoImpl implements EpayCardRequestRepo {

    private final Endpoint mEndpoint;
    private final RouteProvider mRouteProvider;

    public EpayCardRequestRepoImpl(@NotNull Endpoint mEndpoint, @NotNull RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @NotNull
    @Override
    public Observable<ApiModel> epayCardRequest(@NotNull final Map<String, ?> data) {
        // The anonymous Function has the same effect as a lambda: it maps the emitted Route to the
        // apiCall observable, which flatMap then subscribes to.
        Observable<ApiModel> observable = mRouteProvider.getUrl("EPAY_CARD_REQUEST").a(1L)
                .flatMap(new Function<Route, ObservableSource<? extends ApiModel>>() {
                    @Override
                    public final ObservableSource<? extends ApiModel> apply(@NotNull Route it) {
                        return mEndpoint.apiCall(it.getUrl(), data);
                    }
                });
        return observable;
    }
}
