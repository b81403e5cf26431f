/*
 * Sends QR payment calls to the server. Each method looks up a URL under its own route key and
 * hands b a lambda that calls the matching endpoint method with that URL and the caller's request
 * as given. makePayment and makePaymentWithOutLogin share one endpoint call and differ only in
 * route key, as do verifyQr and verifyQrOffline, so the key alone decides which URL is hit.
 */
package com.dalbetra.banksmart.android.core.data.scan2pay;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment;
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi;
import com.dalbetra.banksmart.android.core.domain.repository.ScanPayRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Map;

public class ScanPayRepoImpl extends RepoImpl implements ScanPayRepo {

    /**
     * mEndpoint, mRouteProvider and mGson are not declared here, so they are fields inherited from
     * RepoImpl that this constructor fills.
     */
    public ScanPayRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider, Gson mGson) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
        this.mGson = mGson;
    }

    @Override
    public Observable<ApiModel> cancelConvergentPayment(ConvergentPayment request) {
        // Cancellation has its own endpoint call under route key CONVC, and the payment object is
        // passed through unchanged.
        return mRouteProvider.getUrl("CONVC")
                .b(it -> mEndpoint.cancelConvergentPayment(it.getUrl(), request));
    }

    @Override
    public Observable<ApiModel> makePayment(ConvergentPayment request) {
        return mRouteProvider.getUrl("CONVMP")
                .b(it -> mEndpoint.makeConvergentPayment(it.getUrl(), request));
    }

    @Override
    public Observable<ApiModel> makePaymentWithOutLogin(ConvergentPayment request) {
        // This uses the same endpoint call as makePayment, and only the route key CONVMPWL
        // differs.
        return mRouteProvider.getUrl("CONVMPWL")
                .b(it -> mEndpoint.makeConvergentPayment(it.getUrl(), request));
    }

    @Override
    public Observable<ConvergentQrVerificationApi> verifyQr(Map<String, Object> request) {
        return mRouteProvider.getUrl("CONVQV")
                .b(it -> mEndpoint.getConvergentQrVerificationApi(it.getUrl(), request));
    }

    @Override
    public Observable<ConvergentQrVerificationApi> verifyQrOffline(Map<String, Object> request) {
        // This uses the same endpoint call and response type as verifyQr, and only the route key
        // CONPV differs.
        return mRouteProvider.getUrl("CONPV")
                .b(it -> mEndpoint.getConvergentQrVerificationApi(it.getUrl(), request));
    }
}
