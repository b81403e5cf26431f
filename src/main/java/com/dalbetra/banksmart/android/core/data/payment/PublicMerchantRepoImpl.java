/*
 * Serves the public merchant list the same way the parent serves merchants, but uses a separate
 * public merchants cache slot and fetches through the PUBLIC_MERCHANTS route with the public
 * merchants endpoint. Both the lookup and the server fetch are overridden, so the parent's
 * merchant cache is neither read nor filled here.
 */
package com.dalbetra.banksmart.android.core.data.payment;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.cache.AppCache;
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class PublicMerchantRepoImpl extends PaymentRepoImpl {
    public PublicMerchantRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider, AppCache mAppCache) {
        super(mEndpoint, mRouteProvider, mAppCache);
    }

    @Override
    public Observable<MerchantsApi> getMerchants() {
        MerchantsApi cachedPublicMerchants = mAppCache.getCachedPublicMerchants();
        if (cachedPublicMerchants == null) {
            return getMerchantsFromServer();
        }
        return Observable.b(cachedPublicMerchants);
    }

    @Override
    protected Observable<MerchantsApi> getMerchantsFromServer() {
        return mRouteProvider.getUrl("PUBLIC_MERCHANTS")
                .b(Schedulers.b())
                .b(route ->
                        mEndpoint.getPublicMerchants(route.getUrl())
                                .e(merchantsApi -> {
                                    // Only successful replies are stored in the public slot; a
                                    // failure is returned but leaves the slot untouched, so the
                                    // next call retries the server.
                                    if (merchantsApi.isSuccess()) {
                                        mAppCache.cachePublicMerchants(merchantsApi);
                                    }
                                    return merchantsApi;
                                })
                );
    }
}
