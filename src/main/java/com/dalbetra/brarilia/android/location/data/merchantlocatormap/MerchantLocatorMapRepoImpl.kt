/*
 * Loads merchant map entries through endpoint.locateMerchantsMap, using the URL resolved for the
 * "MERCHANT_LOCATOR_MAP" route key. The first non-empty list is held in merchantLists, and while
 * that list is filled each later call emits it without any route lookup or request.
 */
package com.dalbetra.brarilia.android.location.data.merchantlocatormap

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocatorMap
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorMapRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class MerchantLocatorMapRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) :
    MerchantLocatorMapRepo {

    private var merchantLists = listOf<MerchantLocatorMap>()

    override fun locateMerchants(): Observable<List<MerchantLocatorMap>> {
        if (merchantLists.isNotEmpty())
            return Observable.just(merchantLists)

        return routeProvider
            .getUrl("MERCHANT_LOCATOR_MAP")
            .flatMap { route ->
                endpoint.locateMerchantsMap(route.url)
                    .map { list ->
                        if (list.isNotEmpty())
                            // Empty responses leave the held list empty, so the fetch path runs
                            // again on the next call.
                            merchantLists = list
                        merchantLists
                    }
            }
    }


}
