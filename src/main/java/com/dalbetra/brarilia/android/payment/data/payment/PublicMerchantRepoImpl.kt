/*
 * Changes the merchant source of PaymentRepoImpl to a public merchant list that has its own cache
 * slot and the PUBLIC_MERCHANTS route. Fonepay categories, tokens and quick payment are inherited,
 * and getFonepayQuickPayment now combines these public merchants.
 */
package com.dalbetra.brarilia.android.payment.data.payment

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class PublicMerchantRepoImpl(
    endpoint: Endpoint,
    routeProvider: RouteProvider,
    appCache: AppCache,
    applicationConfiguration: ApplicationConfiguration
) : PaymentRepoImpl(endpoint, routeProvider, appCache) {

    /**
     * This reads the public merchant cache, not the one the base class fills, so the two merchant
     * lists never serve each other's hits.
     */
    override fun getMerchants(): Observable<MerchantsApi> {
        return appCache.getCachedPublicMerchants()?.let { Observable.just(it) }
            ?: getMerchantsFromServer()
    }

    override fun getMerchantsFromServer(): Observable<MerchantsApi> {
        return routeProvider.getUrl("PUBLIC_MERCHANTS")
            .take(1)
            .flatMap {
                // Only a successful reply is cached; a failed one is returned to the caller and
                // fetched again on the next call.
                endpoint.getPublicMerchants(it.url)
                    .map { merchantsApi ->
                        if (merchantsApi.isSuccess) appCache.cachePublicMerchants(merchantsApi)
                        merchantsApi
                    }
            }
    }
}
