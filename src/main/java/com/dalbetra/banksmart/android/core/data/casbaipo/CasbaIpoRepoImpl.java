/*
 * Handles IPO applications and IPO detail lookups through routed endpoint calls. applyIpo forwards
 * the caller's map to the IPO_APPLY URL. getIpoDetail returns the held list when it has entries
 * and otherwise fetches, turning a failed, null or empty response into a new empty list. clearData
 * swaps in a fresh empty list, so that check falls through to the network.
 */
package com.dalbetra.banksmart.android.core.data.casbaipo;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.IpoDetail;
import com.dalbetra.banksmart.android.core.domain.repository.CasbaIpoRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CasbaIpoRepoImpl extends RepoImpl implements CasbaIpoRepo {

    private List<IpoDetail> ipoDetailList = new ArrayList<>();

    public CasbaIpoRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        super.mEndpoint = endpoint;
        super.mRouteProvider = routeProvider;
    }

    @Override
    public Observable<ApiModel> applyIpo(Map<String, Object> data) {
        return mRouteProvider.getUrl("IPO_APPLY")
                .a(1L)
                .b(route -> mEndpoint.applyIpo(route.getUrl(), data));
    }

    @Override
    public void clearData() {
        ipoDetailList = new ArrayList<>();
    }

    @Override
    public Observable<List<IpoDetail>> getIpoDetail() {
        if (!ipoDetailList.isEmpty())
            return Observable.b(ipoDetailList);

        return mRouteProvider.getUrl("IPO_DETAIL")
                .a(1L)
                .b(route -> mEndpoint.ipoDetail(route.getUrl())
                        .e(api -> {
                            // Subscribers get a non-null list even when the response failed or
                            // carried no details.
                            if (!api.isSuccess() || api.getIpoDetailList() == null || api.getIpoDetailList().isEmpty())
                                return new ArrayList<>();
                            return api.getIpoDetailList();
                        }));
    }
}
