/*
 * Builds Fonepay bank lists as maps from bank code to bank name, using the URL resolved for
 * "FPBL". A successful, non-empty server response is stored in FonepayCache. getBankList uses that
 * cached list when one exists and otherwise fetches and caches it. getIbftBanks always fetches
 * from the server and orders the banks by name.
 */
package com.dalbetra.brarilia.android.fund_transfer.data.fonepaybank

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache
import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList
import com.dalbetra.banksmart.android.core.domain.repository.FonepayBankRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class FonepayBankRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val appCache: AppCache,
    private val fonepayCache: FonepayCache
) : FonepayBankRepo {

    private fun getFonepayBankListV6FromServer(): Observable<FonepayBankList> {
        return routeProvider.getUrl("FPBL")
            .flatMap { serverRoute ->
                endpoint.getBankList(serverRoute.url)
                    .map { fonepayBankList ->
                        if (fonepayBankList.isSuccess && fonepayBankList.banks.isNotEmpty()) {
                            // Only usable lists are cached, so a failed or empty response leaves
                            // the cache empty and the next getBankList call goes to the server
                            // again.
                            fonepayCache.cacheFonepayBankList(fonepayBankList)
                        }
                        return@map fonepayBankList
                    }
            }
    }

    override fun getBankList(
        bankCode: String,
        bankName: String
    ): Observable<Map<String, String>> {
        return if (fonepayCache.getCachedFonepayBankList() != null) {
            getFonepayBankListMap(
                Observable.just(fonepayCache.getCachedFonepayBankList()),
                bankCode,
                bankName
            )
        } else {
            getFonepayBankListMap(getFonepayBankListV6FromServer(), bankCode, bankName)
        }
    }

    override fun getIbftBanks(): Observable<Map<String, String>> {
        // The cache and the isSuccess flag are ignored here, so the result holds whatever banks
        // the response carries.
        return getFonepayBankListV6FromServer()
            .map {
                it.banks
            }
            .flatMap {
                // Emitting banks one at a time lets sorted order them, and toList then gathers
                // them back into a single list.
                return@flatMap Observable.fromIterable(it)
            }
            .sorted { bankOne, bankTwo ->
                bankOne.name.compareTo(bankTwo.name)
            }
            .toList()
            .toObservable()
            .map {
                // mutableMapOf keeps insertion order, so the map iterates in name order. For
                // example, (B1, "Zeta") and (A1, "Alpha") give {A1=Alpha, B1=Zeta}. If a code
                // appears twice, the later name overwrites the earlier one but keeps the first
                // position.
                val map = mutableMapOf<String, String>()
                it.forEach {
                    map[it.code] = it.name
                }
                map
            }
    }

    /**
     * Prepends the caller's bankCode and bankName entry to the list's entries. A failed or empty
     * list yields an empty map rather than an error, and in that case the caller's entry is
     * dropped too.
     */
    private fun getFonepayBankListMap(
        observable: Observable<FonepayBankList>,
        bankCode: String,
        bankName: String
    ): Observable<Map<String, String>> {
        return observable
            .flatMap { fonepayBankList ->
                val mutableMap = mutableMapOf<String, String>()
                if (fonepayBankList.isSuccess && fonepayBankList.banks.isNotEmpty()) {
                    mutableMap[bankCode] = bankName
                    fonepayBankList.banks.forEach {
                        // If a listed bank has the same code as bankCode, its name replaces
                        // bankName, and the entry stays first in iteration order.
                        mutableMap[it.code] = it.name
                    }
                }
                Observable.just<Map<String, String>>(mutableMap)
            }
    }

    override fun clearData() {

    }


}
