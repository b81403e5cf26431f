/*
 * Supplies the quick-merchant list, reading the last list saved in AppCache and refreshing it from
 * the Fonepay endpoint. When a cached list exists, the stream emits it at once and then the server
 * result. distinctUntilChanged drops the server result when it equals the cached one. Only
 * non-empty server lists are cached.
 */
package com.dalbetra.banksmart.android.core.data.quickmerchant

import com.dalbetra.banksmart.android.core.api.FonepayEndPoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant
import com.dalbetra.banksmart.android.core.domain.repository.QuickMerchantRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class QuickMerchantRepoImpl(
    private val endpoint: FonepayEndPoint,
    private val routeProvider: RouteProvider,
    private val appCache: AppCache
) : QuickMerchantRepo {

    override fun getQuickMerchants(): Observable<List<QuickMerchant>> {
        val quickMerchants = appCache.cachedQuickMerchants
        return if (quickMerchants != null) {
            // Emit the cached list first, then the server list if it differs
            Observable.just(quickMerchants)
                .map {
                    processQuickMerchant(quickMerchant = it)
                }
                .concatWith(getQuickMerchantsFromServer())
                .distinctUntilChanged()
        } else {
            getQuickMerchantsFromServer()
        }
    }

    private fun getQuickMerchantsFromServer(): Observable<List<QuickMerchant>> {
        return routeProvider.getUrl("QM")
            .flatMap {
                endpoint.getQuickMerchants(it.url)
                    .flatMap { response ->
                        val quickMerchants = response
                        if (quickMerchants.isNotEmpty()) {
                            // The raw list is cached without the extra entry, so "Load More" is
                            // appended each time the list is read and never stored twice.
                            appCache.cacheQuickMerchant(quickMerchants)
                            return@flatMap Observable.just(processQuickMerchant(quickMerchants))
                        }
                        // An empty server list is not cached and gets no "Load More" entry.
                        return@flatMap Observable.just(quickMerchants)
                    }
            }
    }

    // Appends a "Load More" entry that opens the full merchant list for this bank
    private fun processQuickMerchant(quickMerchant: List<QuickMerchant>): List<QuickMerchant> {
        // Works on a copy, so the input list is left unchanged. For 3 merchants the result has 4
        // entries, the last with id 0 and a URL made of fonepayLoadMoreUrl, "?bnk=" and bankCode.
        val merchantList = quickMerchant.toMutableList()
        merchantList.add(
            QuickMerchant(
                0,
                "Load More",
                ApplicationConfiguration.fonepayLoadMoreUrl
                        + "?bnk=" + ApplicationConfiguration.bankCode,
                "icon_more"
            )
        )
        return merchantList
    }
}
