/*
 * Keeps utility data in an in-memory cache. getData returns the cached copy while it is marked
 * successful and has currency codes. Otherwise it fetches through the route and endpoint, and
 * stores the reply only if the reply passes the same test. clearData swaps in a new default
 * instance, so the next getData call checks that default against the test.
 */
package com.dalbetra.banksmart.android.core.data.utilitydata

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.UtilityDataApi
import com.dalbetra.banksmart.android.core.domain.repository.UtilityDataRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class UtilityDataRepoImpl(
        private val endpoint: Endpoint,
        private val routeProvider: RouteProvider
) : UtilityDataRepo {

    /**
     * This is replaced only by a reply that passed the success-and-codes check, or reset by
     * clearData.
     */
    private var utilityDataApi = UtilityDataApi()

    override fun getData(): Observable<UtilityDataApi> {
        return when {
            utilityDataApi.isSuccess && utilityDataApi.currencyCodes.isNotEmpty() -> Observable.just(utilityDataApi)
            else -> routeProvider.getUrl("UTILITY_DATA")
                    .take(1)
                    .flatMap { route ->
                        endpoint.utilityData(route.url)
                                .map { api ->
                                    when {
                                        // A failed reply, or one with no currency codes, still
                                        // reaches the caller but is not cached, so the next call
                                        // fetches again.
                                        api.isSuccess && api.currencyCodes.isNotEmpty() -> {
                                            utilityDataApi = api
                                            api
                                        }
                                        else -> api
                                    }
                                }
                    }
        }
    }

    override fun clearData() {
        utilityDataApi = UtilityDataApi()
    }
}
