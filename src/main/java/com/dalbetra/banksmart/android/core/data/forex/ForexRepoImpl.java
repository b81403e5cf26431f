/*
 * Fetches forex data through the "FOREX" route and keeps the first successful response in memory
 * for the life of the instance. Later getForex calls emit that stored value and make no request.
 */
package com.dalbetra.banksmart.android.core.data.forex;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ForexApi;
import com.dalbetra.banksmart.android.core.domain.repository.ForexRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

public class ForexRepoImpl extends RepoImpl implements ForexRepo {

    private ForexApi mForexApi;

    public ForexRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        mEndpoint = endpoint;
        mRouteProvider = routeProvider;
    }

    @Override
    public Observable<ForexApi> getForex() {
        if (null != mForexApi) {
            return Observable.just(mForexApi);
        }

        return mRouteProvider.getUrl("FOREX")
                .flatMap(routeProp -> mEndpoint.getForexApi(routeProp.getUrl())
                        .map(forexApi -> {
                            // A failed response is returned but not stored, so the next call
                            // fetches again. Calls made before the first success each start their
                            // own request.
                            if (forexApi.isSuccess()) {
                                mForexApi = forexApi;
                            }
                            return forexApi;
                        }));
    }
}
