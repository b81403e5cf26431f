/*
 * Overrides the parent's plain bank-list fetch so that it resolves the FPAYDIRECT_BANKS route,
 * retrying that lookup once. A successful response with a non-empty banks list is cached in the
 * shared FonepayCache. The V6 fetch and the map building are inherited unchanged.
 */
package com.dalbetra.brarilia.android.fund_transfer.data.mobileibftbanks

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache
import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

internal class MobileIBFTBankRepoV2Impl(
    endpoint: Endpoint,
    routeProvider: RouteProvider,
    fonepayCache: FonepayCache
) :
    MobileIBFTBankRepoImpl(endpoint, routeProvider, fonepayCache) {

    override fun getMobileIbftBankFromServer(): Observable<FonepayBankList> =
        routeProvider.getUrl("FPAYDIRECT_BANKS")
            .retry(1)
            .flatMap { endpoint.getBankList(it.url) }
            .map {
                if (it.isSuccess && it.banks.isNotEmpty()) {
                    fonepayCache.cacheFonepayMobileBankList(it)
                }
                it
            }
}
