/*
 * Replaces the tenure fetch of TenureRepoImpl with one that uses the SANIMA_FIXED_DEPOSIT_TENURE
 * route and the endpoint's postTenureData call, storing a successful response in the inherited
 * mTenureApi. The inherited getTenureInformation then reads the response this fetch stored.
 */
package com.dalbetra.banksmart.android.core.data.fixeddeposit.transfer;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.fixeddeposit.tenure.TenureRepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.TenureApi;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

public class PostTenureRepoImpl extends TenureRepoImpl {

    public PostTenureRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        super(endpoint, routeProvider);
    }

    @Override
    public Observable<TenureApi> getTenureApi() {
        if (mTenureApi != null && mTenureApi.isSuccess()) {
            return Observable.just(mTenureApi);
        }
        // Here map runs on the flatMap output, not inside it; the emitted value is the same as in
        // the parent.
        return mRouteProvider.getUrl("SANIMA_FIXED_DEPOSIT_TENURE").a(1L)
                .flatMap(route -> mEndpoint.postTenureData(route.getUrl()))
                .map(mTenureApi -> {
                    if (mTenureApi != null && mTenureApi.isSuccess()) {
                        // Qualified with the class name because the lambda parameter has the same
                        // name as the inherited field.
                        PostTenureRepoImpl.this.mTenureApi = mTenureApi;
                    }
                    return mTenureApi;
                });

    }
}
