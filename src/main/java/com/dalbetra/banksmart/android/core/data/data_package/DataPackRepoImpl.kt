/*
 * Resolves the URL for a route code given by the caller and fetches data packages from it through
 * Endpoint. It makes one request for every URL the route provider emits, because nothing limits
 * how many are taken.
 */
package com.dalbetra.banksmart.android.core.data.data_package

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.DataPackageApi
import com.dalbetra.banksmart.android.core.domain.repository.DataPackRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

internal class DataPackRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : DataPackRepo {

    override fun getDataPackages(routeCode: String): Observable<DataPackageApi> {
        return routeProvider.getUrl(routeCode)
            .flatMap {
                endpoint.getDataPackages(it.url)
            }
    }

}
