/*
 * Handles smart payments on the server. Each method looks up a URL by route key and hands b a
 * lambda that calls the endpoint with the route's URL and, where one is given, the request map.
 */
package com.dalbetra.banksmart.android.core.data.smartpayment;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SmartPaymentApi;
import com.dalbetra.banksmart.android.core.domain.repository.SmartPaymentRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class SmartPaymentRepoImpl extends RepoImpl implements SmartPaymentRepo {

    public SmartPaymentRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<ApiModel> makePayment(Map<String, Object> request) {
        // This goes through the general apiCall endpoint rather than a payment-specific one,
        // sending the map as given under route key MER.
        return mRouteProvider.getUrl("MER")
                .b(it -> mEndpoint.apiCall(it.getUrl(), request));
    }

    @Override
    public Observable<SmartPaymentApi> refreshSmartPayment() {
        // Only the URL is passed, so the refresh sends nothing from the caller.
        return mRouteProvider.getUrl("FAVP")
                .b(it -> mEndpoint.getSmartPaymentApi(it.getUrl()));
    }

    @Override
    public Observable<ApiModel> removeSmartPayment(Map<String, String> request) {
        // Unlike makePayment, the map here is typed String to String, so every value must already
        // be a string.
        return mRouteProvider.getUrl("RFP")
                .b(it -> mEndpoint.removeSmartPayment(it.getUrl(), request));
    }
}
