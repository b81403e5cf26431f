/*
 * Fetches recurring-account tenure data and submits recurring account fund transfers. Each call
 * first looks up its URL from the route provider by key, then calls the endpoint with it. Tenure
 * data is kept in a field after a successful response and served from there on later calls. An
 * unsuccessful response is still passed to the caller but is not kept, so the next call fetches
 * again.
 */
package com.dalbetra.banksmart.android.core.data.recurringaccount;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.RecurringAccountTenureInitialApi;
import com.dalbetra.banksmart.android.core.domain.repository.RecurringAccountRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class RecurringAccountRepoImpl extends RepoImpl implements RecurringAccountRepo {

    protected RecurringAccountTenureInitialApi mRecurringAccountTenureInitialApi;

    public RecurringAccountRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<RecurringAccountTenureInitialApi> getTenureInitialData() {
        // Returns the stored tenure data only if it exists and succeeded, so no network call is
        // made.
        if (mRecurringAccountTenureInitialApi != null && mRecurringAccountTenureInitialApi.isSuccess()) {
            return Observable.just(mRecurringAccountTenureInitialApi);
        }
        // retry(1) comes before flatMap, so it resubscribes once only if the route lookup fails.
        // An error from the endpoint call passes through without a retry.
        return mRouteProvider.getUrl("RECU_DATA")
                .retry(1)
                .flatMap(route -> mEndpoint.recurringAccountInitialData(route.getUrl()))
                .map(recurringAccountTenureInitialApi -> {
                    if (recurringAccountTenureInitialApi.isSuccess()) {
                        mRecurringAccountTenureInitialApi = recurringAccountTenureInitialApi;
                    }
                    return recurringAccountTenureInitialApi;
                });
    }

    @Override
    public Observable<ApiModel> recurringFT(Map<String, Object> multipartParam) {
        // This call has no retry, so a failed route lookup errors straight away. Nothing is
        // stored.
        return mRouteProvider.getUrl("RCAO")
                .flatMap(route -> mEndpoint.recurringAccountFt(route.getUrl(), multipartParam));
    }
}
