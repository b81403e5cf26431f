/*
 * Serves stock data from an in-memory copy once a successful response has arrived; until then,
 * each call resolves the "STOCK" route from the route provider and fetches from the endpoint at
 * that URL.
 */
package com.dalbetra.banksmart.android.core.data.stock;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.StockApi;
import com.dalbetra.banksmart.android.core.domain.repository.StockRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class StockRepoImpl extends RepoImpl implements StockRepo {
    private StockApi mStockApi;

    public StockRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        mEndpoint = endpoint;
        mRouteProvider = routeProvider;
    }

    @Override
    public Observable<StockApi> getStockData() {
        // Reading the field once into a local keeps the null check and the emitted value on the
        // same reference.
        StockApi cachedStockApi = mStockApi;
        if (cachedStockApi != null) return Observable.just(cachedStockApi);
        return mRouteProvider.getUrl("STOCK")
                .b(Schedulers.b())
                .b(route -> mEndpoint.getStockApi(route.getUrl())
                        .map(stockApi -> {
                            // Only successful responses are cached; a failed one is still emitted
                            // to the caller, and the next call goes back to the network.
                            if (stockApi.isSuccess()) {
                                mStockApi = stockApi;
                            }
                            return stockApi;
                        }));
    }
}
