/*
 * Lists bank branches with their distance from a given coordinate. Branch locations from the
 * "BRANCHES" route are fetched once and kept. A new coordinate recomputes distances from the kept
 * locations through AtmBranchesDistanceHelper, and a repeated coordinate returns the last result.
 * getBranchList bypasses this cache and always asks the endpoint.
 */
package com.dalbetra.banksmart.android.core.data.location.branches;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance;
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation;
import com.dalbetra.banksmart.android.core.domain.repository.BranchesRepo;
import com.dalbetra.banksmart.android.core.helper.AtmBranchesDistanceHelper;
import com.dalbetra.banksmart.android.core.router.Route;
import com.dalbetra.banksmart.android.core.router.RouteProvider;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BranchesRepoImpl extends RepoImpl implements BranchesRepo {

    /**
     * The last distance result, valid only for the coordinate stored in the two fields below.
     */
    private Observable<List<BranchDistance>> mBranchDistance;
    private BranchLocation mBranchLocation;
    /**
     * Starts at 0.0, 0.0, so a first request at exactly (0, 0) reaches the null checks instead of
     * the coordinate-change branch.
     */
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;

    public BranchesRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
    }

    private Observable<List<BranchDistance>> getCachedDistanceList() {

        // The branch list is passed to the distance helper unchanged; no location fields are
        // copied first.
        mBranchDistance = Observable.b(AtmBranchesDistanceHelper.getBranchDistance(
                new LatLng(mLatitude, mLongitude),
                mBranchLocation.getBranchLocationList()));

        return mBranchDistance;
    }

    private Observable<List<BranchDistance>> makeNetworkRequestAndGetApiData() {
        return mRouteProvider.getUrl("BRANCHES").a(1L)
                .b((Function<Route, ObservableSource<? extends List<BranchDistance>>>) route -> mEndpoint.getBranches(route.getUrl())
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.a())
                        .b((Function<BranchLocation, ObservableSource<List<BranchDistance>>>) branchLocation -> {
                            // Kept for later coordinate changes. The distances are computed with
                            // the coordinate the fields hold when this response arrives, which may
                            // be newer than the one that started the request.
                            mBranchLocation = branchLocation;

                            mBranchDistance = Observable.b(AtmBranchesDistanceHelper.getBranchDistance(
                                    new LatLng(mLatitude, mLongitude), mBranchLocation.getBranchLocationList()));

                            return mBranchDistance;
                        }));
    }

    @Override
    public Observable<BranchLocation> getBranchList() {
        return mRouteProvider.getUrl("BRANCHES")
                .b((Function<Route, ObservableSource<? extends BranchLocation>>) route -> mEndpoint.getBranches(route.getUrl()));
    }

    @Override
    public Observable<List<BranchDistance>> getBranches(double latitude, double longitude) {
        // Exact double comparison, so a change in either value stores the new pair. The method
        // then recomputes from kept locations if there are any, or fetches them otherwise.
        if (!(mLatitude == latitude && mLongitude == longitude)) {
            mLatitude = latitude;
            mLongitude = longitude;

            if (mBranchLocation != null)
                return getCachedDistanceList();
            else
                return makeNetworkRequestAndGetApiData();
        } else if (mBranchDistance != null) {
            // Same coordinate with an earlier result: it is returned without recomputing.
            return mBranchDistance;
        } else if (mBranchLocation != null) {
            return getCachedDistanceList();
        } else {
            // Same coordinate but no locations kept yet, such as a first call at (0.0, 0.0) or
            // after a fetch that never delivered.
            return makeNetworkRequestAndGetApiData();
        }
    }
}
