/*
 * Loads analytics data for one account by resolving the "DS" route and sending the account number
 * to that URL through the endpoint.
 */
package com.dalbetra.banksmart.android.core.data.analytics;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.AnalyticsData;
import com.dalbetra.banksmart.android.core.domain.repository.AnalyticsDataRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsDataRepoImpl extends RepoImpl implements AnalyticsDataRepo {

    public AnalyticsDataRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<AnalyticsData> getAnalyticsData(String accountNumber) {
        // There is no take(1) here, so each route the provider emits starts another request.
        return mRouteProvider.getUrl("DS")
                .flatMap(route -> {
                    // A new map is built for each route, with the single key "accountNumber". A
                    // null account number is stored as a null value, which HashMap permits.
                    Map<String, String> mData = new HashMap<>();
                    mData.put("accountNumber", accountNumber);
                    return mEndpoint.getAnalyticsData(route.getUrl(), mData);
                });
    }
}
