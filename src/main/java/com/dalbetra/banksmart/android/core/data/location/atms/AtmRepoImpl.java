/*
 * Lists ATMs with their distance from a given coordinate. The first call fetches ATM locations
 * from the "ATM" route and keeps them. Later calls with a new coordinate recompute distances from
 * the kept locations through AtmBranchesDistanceHelper. A repeated coordinate returns the last
 * computed result. getAtmList goes straight to the endpoint and neither reads nor fills this
 * cache.
 */
package com.dalbetra.banksmart.android.core.data.location.atms;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance;
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation;
import com.dalbetra.banksmart.android.core.domain.model.BranchLocationList;
import com.dalbetra.banksmart.android.core.domain.repository.AtmRepo;
import com.dalbetra.banksmart.android.core.helper.AtmBranchesDistanceHelper;
import com.dalbetra.banksmart.android.core.router.Route;
import com.dalbetra.banksmart.android.core.router.RouteProvider;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class AtmRepoImpl extends RepoImpl implements AtmRepo {

    /**
     * The last distance result, returned unchanged while the requested coordinate stays the same.
     */
    private Observable<List<BranchDistance>> mAtmDistance;
    private BranchLocation mAtmLocation;
    /**
     * The last coordinate used, starting at 0.0, 0.0. A first call with exactly (0, 0) therefore
     * skips the coordinate-change branch and falls through to the null checks.
     */
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;

    public AtmRepoImpl(Endpoint endpoint, RouteProvider routeProvider) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
    }

    private Observable<List<BranchDistance>> getCachedDistanceList() {

        // Copies each entry's ATM location into its location field before distances are computed
        // from the entries.
        for (BranchLocationList branchLocationList : mAtmLocation.getAtmLocationList()) {
            branchLocationList.setLocation(branchLocationList.getAtmLocation());
        }

        mAtmDistance = Observable.b(AtmBranchesDistanceHelper.getBranchDistance(
                new LatLng(mLatitude, mLongitude),
                mAtmLocation.getAtmLocationList()));

        return mAtmDistance;
    }

    private Observable<List<BranchDistance>> makeNetworkRequestAndGetApiData() {
        return mRouteProvider.getUrl("ATM")
                .b((Function<Route, ObservableSource<? extends List<BranchDistance>>>) route -> mEndpoint.getATM(route.getUrl())
                        .b((Function<BranchLocation, ObservableSource<List<BranchDistance>>>) atmLocation -> {
                            // Keeps the fetched locations, so later coordinate changes are served
                            // from memory without another request. Distances use whatever
                            // coordinate the fields hold when the response arrives.
                            mAtmLocation = atmLocation;

                            for (BranchLocationList branchLocationList : mAtmLocation.getAtmLocationList()) {
                                branchLocationList.setLocation(branchLocationList.getAtmLocation());
                            }

                            mAtmDistance = Observable.b(AtmBranchesDistanceHelper.getBranchDistance(
                                    new LatLng(mLatitude, mLongitude), mAtmLocation.getAtmLocationList()));

                            return mAtmDistance;
                        }));
    }

    @Override
    public Observable<BranchLocation> getAtmList() {
        return mRouteProvider.getUrl("ATM")
                .b((Function<Route, ObservableSource<? extends BranchLocation>>) route -> mEndpoint.getATM(route.getUrl()));
    }

    @Override
    public Observable<List<BranchDistance>> getAtms(double latitude, double longitude) {
        // The comparison is exact, so any difference in either value counts as a new position. For
        // example, (27.7, 85.3) after (27.7, 85.31) stores the new pair and then either recomputes
        // from kept locations or fetches them.
        if (!(mLatitude == latitude && mLongitude == longitude)) {
            mLatitude = latitude;
            mLongitude = longitude;

            if (mAtmLocation != null)
                return getCachedDistanceList();
            else
                return makeNetworkRequestAndGetApiData();
        } else if (mAtmDistance != null) {
            // Same coordinate with a result already built: it is reused without recomputation.
            return mAtmDistance;
        } else if (mAtmLocation != null) {
            return getCachedDistanceList();
        } else {
            // Same coordinate but nothing fetched yet, as on a very first call at (0.0, 0.0) or
            // after a fetch that never delivered locations.
            return makeNetworkRequestAndGetApiData();
        }
    }
}
