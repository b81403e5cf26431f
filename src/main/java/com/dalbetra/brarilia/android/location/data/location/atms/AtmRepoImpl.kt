/*
 * Returns ATMs paired with distances from a given coordinate, fetching the ATM list once and
 * recomputing distances locally when the coordinate changes. getAtms compares the requested
 * coordinate with the stored one. It then reuses the stored distance Observable, rebuilds
 * distances from the cached BranchLocation, or requests the list over the network. getAtmList
 * bypasses all of this caching.
 */
package com.dalbetra.brarilia.android.location.data.location.atms

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation
import com.dalbetra.banksmart.android.core.domain.repository.AtmRepo
import com.dalbetra.banksmart.android.core.helper.AtmBranchesDistanceHelper
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable

class AtmRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : AtmRepo {

    /**
     * Starts at 0.0, 0.0, so a first request for exactly that coordinate finds atmDistance still
     * null and falls through to the network path.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var atmDistance: Observable<List<BranchDistance>>? = null
    private var atmLocation: BranchLocation? = null

    override fun getAtms(
        latitude: Double, longitude: Double
    ): Observable<List<BranchDistance>> {
        // Exact Double equality is used; any difference, however small, takes the else branch and
        // recomputes.
        if (this.latitude == latitude && this.longitude == longitude) {
            if (atmDistance != null) {
                return atmDistance ?: Observable.never()
            } else
                if (atmLocation != null) {
                    return getCachedDistanceList()
                } else {
                    return makeNetworkRequestAndGetApiData()
                }
        } else {
            // The new coordinate must be stored first, because both build methods read latitude
            // and longitude from these fields.
            this.latitude = latitude
            this.longitude = longitude
            if (atmLocation != null) {
                return getCachedDistanceList()
            } else {
                return makeNetworkRequestAndGetApiData()
            }
        }
    }

    override fun getAtmList(): Observable<BranchLocation> {
        return routeProvider.getUrl("ATM")
            .flatMap {
                endpoint.getATM(url = it.url)
            }
    }

    private fun makeNetworkRequestAndGetApiData(): Observable<List<BranchDistance>> {
        return routeProvider.getUrl("ATM")
            .flatMap {
                endpoint.getATM(url = it.url)
                    .flatMap {
                        // Caching the fetched list lets a later call with a new coordinate reuse
                        // it through getCachedDistanceList without a second request.
                        atmLocation = it
                        val distanceHelper = AtmBranchesDistanceHelper
                        val newLocation = LatLng(latitude, longitude)
                        atmLocation?.atmLocationList?.forEach {
                            it.location = it.atmLocation
                        }
                        val distanceList = distanceHelper.getBranchDistance(
                            newLocation, it.atmLocationList
                        )
                        atmDistance = Observable.just(distanceList)
                        return@flatMap atmDistance ?: Observable.never()
                    }
            }
    }

    private fun getCachedDistanceList(): Observable<List<BranchDistance>> {
        val distanceHelper = AtmBranchesDistanceHelper
        val newLocation = LatLng(latitude, longitude)
        atmLocation?.atmLocationList?.forEach {
            it.location = it.atmLocation
        }
        val distanceList = distanceHelper.getBranchDistance(
            newLocation, atmLocation!!.atmLocationList
        )
        atmDistance = Observable.just(distanceList)
        return atmDistance ?: Observable.never()
    }

}
