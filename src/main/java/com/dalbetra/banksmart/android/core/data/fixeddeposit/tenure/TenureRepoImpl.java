/*
 * Loads fixed-deposit tenure data from the FIXED_DEPOSIT_TENURE route and keeps the whole response
 * once it reports success. getTenureApi serves that stored response when present.
 * getTenureInformation never fetches; it only reads what getTenureApi has stored, so it emits an
 * empty list until a successful fetch has happened.
 */
package com.dalbetra.banksmart.android.core.data.fixeddeposit.tenure;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.Tenure;
import com.dalbetra.banksmart.android.core.domain.model.TenureApi;
import com.dalbetra.banksmart.android.core.domain.repository.TenureRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TenureRepoImpl extends RepoImpl implements TenureRepo {

    /**
     * Protected so that subclasses can read and fill the same stored response.
     */
    protected TenureApi mTenureApi;

    public TenureRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
    }

    @Override
    public Observable<TenureApi> getTenureApi() {
        // Success alone makes a response reusable here; an empty tenure list is not checked.
        if (mTenureApi != null && mTenureApi.isSuccess()) {
            return Observable.just(mTenureApi);
        }
        return mRouteProvider.getUrl("FIXED_DEPOSIT_TENURE")
                .flatMap(route -> mEndpoint.getTenures(route.getUrl())
                        .map(mTenureApi -> {
                            if (mTenureApi != null && mTenureApi.isSuccess()) {
                                // Qualified with the class name because the lambda parameter has
                                // the same name as the field.
                                TenureRepoImpl.this.mTenureApi = mTenureApi;
                            }
                            return mTenureApi;
                        }));
    }

    @Override
    public Observable<List<Tenure>> getTenureInformation() {
        // A non-null field always came from a successful response, because the field is only
        // assigned on success.
        return mTenureApi != null ? Observable.just(mTenureApi.getTenures()) : Observable.just(new ArrayList<>());

    }


}
