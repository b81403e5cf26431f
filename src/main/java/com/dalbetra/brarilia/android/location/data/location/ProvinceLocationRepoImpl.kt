/*
 * Caches two province responses fetched from routed URLs. Each method serves its cached copy while
 * that copy reports success and holds provinces, and fetches otherwise. A route name is first
 * resolved through routeProvider, then the endpoint is called with the returned URL. clearData
 * replaces both caches with default objects so the next calls fetch again.
 */
package com.dalbetra.brarilia.android.location.data.location

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ProvinceLocationApi
import com.dalbetra.banksmart.android.core.domain.model.location.Province
import com.dalbetra.banksmart.android.core.domain.model.location.ProvinceApi
import com.dalbetra.banksmart.android.core.domain.repository.ProvinceLocationRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ProvinceLocationRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ProvinceLocationRepo {

    private var provinceLocationApi = ProvinceLocationApi()
    private var provinceApi = ProvinceApi()

    override fun clearData() {
        provinceLocationApi = ProvinceLocationApi()
        provinceApi = ProvinceApi()
    }

    override fun provinceLocations(): Observable<ProvinceLocationApi> {
        // A default object fails this check, so the first call, and the first call after
        // clearData, goes to the network.
        if (provinceLocationApi.iSuccess && provinceLocationApi.provinces.isNotEmpty()) {
            return Observable.just(provinceLocationApi)
        }

        return routeProvider.getUrl("PROVINCE_LOCATIONS")
            .flatMap {
                endpoint.getProvinceLocations(it.url)
                    .map {
                        if (it.iSuccess && it.provinces.isNotEmpty()) {
                            provinceLocationApi = it
                        }
                        // A failed or empty response does not overwrite the cache; the previously
                        // cached object, possibly the default one, is emitted in its place.
                        return@map provinceLocationApi
                    }
            }
    }

    override fun fetchProvinces(): Observable<List<Province>> {
        if (provinceApi.iSuccess && provinceApi.provinces().isNotEmpty()) {
            return Observable.just(provinceApi.provinces())
        }

        return routeProvider.getUrl("PROVINCES")
            .flatMap {
                endpoint.getProvinces(it.url)
                    .map {
                        if (it.iSuccess && it.provinces().isNotEmpty()) {
                            provinceApi = it
                        }
                        // Same rule as provinceLocations: the emitted list comes from whichever
                        // object is cached after the check.
                        return@map provinceApi.provinces()
                    }
            }
    }

}
