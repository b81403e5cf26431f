/*
 * Fetches the activity log by resolving the route keyed "AL" and sending the caller's request map
 * to that URL through the endpoint.
 */
package com.dalbetra.banksmart.android.core.data.activitylog;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ActivityLogApi;
import com.dalbetra.banksmart.android.core.domain.repository.ActivityLogRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class ActivityLogRepoImpl extends RepoImpl implements ActivityLogRepo {

    public ActivityLogRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        // The endpoint and route provider are fields inherited from RepoImpl and set directly
        // here, so getActivityLog relies on this constructor having stored them.
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<ActivityLogApi> getActivityLog(Map<String, String> req) {
        // take(1) keeps only the first route emitted, so a route source that emits again later
        // does not start a second request.
        return mRouteProvider.getUrl("AL")
                .take(1)
                .flatMap(route ->
                        mEndpoint.getActivityLog(route.getUrl(), req));
    }
}
