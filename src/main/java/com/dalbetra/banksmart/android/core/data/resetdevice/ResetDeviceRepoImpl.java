/*
 * Sends device-reset requests to the server. Each method encrypts the request's device id in
 * place, looks up a URL by route key, keeps only the first route emitted, and sends the request to
 * that URL through the endpoint. The two methods differ only in route key and endpoint call.
 */
package com.dalbetra.banksmart.android.core.data.resetdevice;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest;
import com.dalbetra.banksmart.android.core.domain.repository.ResetDeviceRepo;
import com.dalbetra.banksmart.android.core.helper.StandardEncryption;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

public class ResetDeviceRepoImpl extends RepoImpl implements ResetDeviceRepo {

    public ResetDeviceRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<ApiModel> bookResetDevice(ResetDeviceRequest request) {
        // This runs when the method is called, not when the result is subscribed to, and it
        // overwrites the caller's object, so the request must hold the plain id when passed in.
        request.setDeviceId(StandardEncryption.encrypt(request.getDeviceId()));
        // take(1L) keeps only the first route, so each subscription makes at most one endpoint
        // call even if the provider emits again.
        return mRouteProvider.getUrl("BOOK_RESET_DEVICE")
                .take(1L)
                .flatMap(it -> mEndpoint.bookResetDeviceId(it.getUrl(), request));
    }

    @Override
    public Observable<ApiModel> resetDevice(ResetDeviceRequest request) {
        request.setDeviceId(StandardEncryption.encrypt(request.getDeviceId()));
        return mRouteProvider.getUrl("RESET_DEVICE")
                .take(1L)
                .flatMap(it -> mEndpoint.resetDeviceId(it.getUrl(), request));
    }
}
