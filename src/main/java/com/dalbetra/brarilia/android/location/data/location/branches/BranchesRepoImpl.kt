/*
 * Serves bank branch data: distances from a coordinate, a raw branch list, and two cached
 * branch-detail responses. getBranches makes the same choice as the ATM repository. For an
 * unchanged coordinate it reuses the stored distance Observable; for a new coordinate it rebuilds
 * distances from the cached BranchLocation; if nothing is cached it fetches. The fetch here
 * retries route resolution once, runs the request on the io scheduler and delivers results on the
 * Android main thread.
 */
package com.dalbetra.brarilia.android.location.data.location.branches

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.BranchDetailApi
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation
import com.dalbetra.banksmart.android.core.domain.repository.BranchesRepo
import com.dalbetra.banksmart.android.core.helper.AtmBranchesDistanceHelper
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BranchesRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) :
    BranchesRepo {

    private var latitude = 0.0
    private var longitude = 0.0
    private var branchDistance: Observable<List<BranchDistance>>? = null
    private var branchLocation: BranchLocation? = null
    private var branchDetailApi = BranchDetailApi()
    private var quickAccountBranchesApi = BranchDetailApi()

    override fun getBranches(
        latitude: Double, longitude: Double
    ): Observable<List<BranchDistance>> {
        // Exact Double comparison; a coordinate that differs in any digit takes the else branch
        // and builds a fresh distance list.
        if (this.latitude == latitude && this.longitude == longitude) {
            if (branchDistance != null) {
                return branchDistance ?: Observable.never()
            } else
                if (branchLocation != null) {
                    return getCachedDistanceList()
                } else {
                    return makeNetworkRequestAndGetApiData()
                }
        } else {
            this.latitude = latitude
            this.longitude = longitude
            if (branchLocation != null) {
                return getCachedDistanceList()
            } else {
                return makeNetworkRequestAndGetApiData()
            }
        }
    }

    override fun getBranchList(): Observable<BranchLocation> {
        return routeProvider.getUrl("BRANCHES").flatMap {
            endpoint.getBranches(url = it.url)
        }
    }

    private fun makeNetworkRequestAndGetApiData(): Observable<List<BranchDistance>> {
        return routeProvider.getUrl("BRANCHES")
            .retry(1)
            .flatMap { route ->
                endpoint.getBranches(route.url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        // Caching the raw response lets a later call with a different coordinate
                        // recompute distances through getCachedDistanceList without another
                        // request.
                        branchLocation = it
                        val distanceHelper =
                            AtmBranchesDistanceHelper
                        val newLocation = LatLng(latitude, longitude)
                        val distanceList = distanceHelper.getBranchDistance(
                            newLocation, branchLocation!!.branchDetail
                        )
                        branchDistance = Observable.just(distanceList)
                        return@flatMap branchDistance ?: Observable.never()
                    }
            }
    }

    private fun getCachedDistanceList(): Observable<List<BranchDistance>> {
        val distanceHelper = AtmBranchesDistanceHelper
        val newLocation = LatLng(latitude, longitude)
        val distanceList = distanceHelper.getBranchDistance(
            newLocation, branchLocation!!.branchDetail
        )
        branchDistance = Observable.just(distanceList)
        return branchDistance ?: Observable.never()
    }

    override fun getPublicBranches(): Observable<BranchDetailApi> {
        // Only a non-empty cache is served; the default object leaves this check false, so the
        // call fetches.
        if (branchDetailApi.branches.isNotEmpty()) {
            return Observable.just(branchDetailApi)
        }

        return routeProvider.getUrl("PUBLIC_BRANCH_LOCATION")
            .flatMap {
                endpoint.getPublicBranches(it.url)
                    .map {
                        if (it.isSuccess && it.branches.isNotEmpty()) {
                            branchDetailApi = it
                        }
                        // The fresh response is emitted even when it is not cached, so callers see
                        // a failed or empty result as it arrived, and the next call fetches again.
                        return@map it
                    }
            }
    }

    override fun quickAccountBranches(): Observable<BranchDetailApi> {
        if (quickAccountBranchesApi.branches.isNotEmpty()) {
            return Observable.just(quickAccountBranchesApi)
        }

        return routeProvider.getUrl("QUICK_ACCOUNT_BRANCHES")
            .flatMap {
                // The same endpoint method is called with the quick-account route's URL, and its
                // result is kept in quickAccountBranchesApi, apart from branchDetailApi.
                endpoint.getPublicBranches(it.url)
                    .map {
                        if (it.isSuccess && it.branches.isNotEmpty()) {
                            quickAccountBranchesApi = it
                        }
                        return@map it
                    }
            }
    }

}
