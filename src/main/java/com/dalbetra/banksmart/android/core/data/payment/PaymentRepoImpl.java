/*
 * Supplies the merchant list, preferring the copy held in the app cache and otherwise asking the
 * server through the MERCHANT route. The reply is cached only when it reports success. The server
 * fetch is a protected step, so a subclass can change where merchants come from.
 */
package com.dalbetra.banksmart.android.core.data.payment;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.data.cache.AppCache;
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi;
import com.dalbetra.banksmart.android.core.domain.repository.PaymentRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class PaymentRepoImpl extends RepoImpl implements PaymentRepo {

    public PaymentRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider, AppCache mAppCache) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
        this.mAppCache = mAppCache;
    }

    @Override
    public void clearData() {

    }

    @Override
    public Observable<MerchantsApi> getMerchants() {
        MerchantsApi cachedMerchants = mAppCache.getCachedMerchants();
        // A null from the cache means nothing is stored, so the server is asked; any non-null
        // cached object is returned without a network call.
        if (cachedMerchants == null) {
            return getMerchantsFromServer();
        }
        return Observable.b(cachedMerchants);
    }

    protected Observable<MerchantsApi> getMerchantsFromServer() {
        return mRouteProvider.getUrl("MERCHANT")
                .b(Schedulers.b())
                .b(route ->
                        mEndpoint.getMerchantsApi(route.getUrl())
                                .e(merchantsApi -> {
                                    // A failed reply still reaches the caller but is not cached,
                                    // so the next call asks the server again.
                                    if (merchantsApi.isSuccess()) {
                                        mAppCache.cacheMerchants(merchantsApi);
                                    }
                                    return merchantsApi;
                                })
                );
    }
}
