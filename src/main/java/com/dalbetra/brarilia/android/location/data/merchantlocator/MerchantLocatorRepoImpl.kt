/*
 * Fetches merchant locator entries from the endpoint at the URL the route provider resolves for
 * "MERCHANT_LOCATOR". The last non-empty result is kept in memory, so later calls emit it at once
 * without resolving the route or calling the endpoint again.
 */
package com.dalbetra.brarilia.android.location.data.merchantlocator

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocator
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import java.util.ArrayList

class MerchantLocatorRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) :
    MerchantLocatorRepo {

    private var merchantLists: List<MerchantLocator> = ArrayList()

    override fun locateMerchants(): Observable<List<MerchantLocator>> {
        if (merchantLists.isNotEmpty())
            return Observable.just(merchantLists)

        return routeProvider
            .getUrl("MERCHANT_LOCATOR")
            .flatMap { route ->
                endpoint.locateMerchants(route.url)
                    .map { list ->
                        if (list.isNotEmpty())
                            // An empty response is not stored, so the next call fetches again.
                            merchantLists = list
                        merchantLists
                    }
            }
    }


}
