/*
 * Supplies bank info and miss call banking data. Each is fetched from a URL that RouteProvider
 * resolves by key and then loaded through Endpoint. Bank info is kept in AppCache and served from
 * there while the cached copy is marked successful. Miss call data is kept only in memory in this
 * instance. Both fetches look up the route first and chain the request with flatMap, so nothing is
 * requested until the returned Observable is subscribed.
 */
package com.dalbetra.brarilia.android.info.data.bankinfo

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.model.BankInfoApi
import com.dalbetra.banksmart.android.core.domain.model.MissCallBankingApi
import com.dalbetra.banksmart.android.core.domain.model.MissCallDetail
import com.dalbetra.banksmart.android.core.domain.repository.BankInfoRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class BankInfoRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val appCache: AppCache
) : BankInfoRepo {

    // In-memory copy of the last miss call banking response
    private var missCallBankingApi: MissCallBankingApi? = null

    private fun getBankInfoFromServer(): Observable<BankInfoApi> {
        return routeProvider.getUrl("BANK_INFO")
            .flatMap { routeApi ->
                endpoint.getBankInfoApi(routeApi.url)
                    .map { api ->
                        if (api.isSuccess)
                            // Only successful responses reach the cache, so after a failed call
                            // getBankInfoApi goes back to the server on the next call.
                            appCache.cacheBankInfo(api)
                        api
                    }
            }
    }

    override fun getBankInfoApi(): Observable<BankInfoApi> {
        val cachedApi = appCache.getCachedBankInfo()
        return if (cachedApi != null && cachedApi.isSuccess)
            Observable.just(cachedApi)
        else
            getBankInfoFromServer()
    }

    override fun getMissCallDataApi(): Observable<MissCallBankingApi> {
        // The in-memory copy is reused only if it succeeded and has at least one detail; otherwise
        // the route is looked up and the data fetched again.
        if (missCallBankingApi != null && missCallBankingApi!!.isSuccess && !missCallBankingApi!!.miscallDetail.isNullOrEmpty()) {
            return Observable.just(missCallBankingApi!!)
        } else {
            return routeProvider.getUrl("BANK_MISSCALL_BANKING")
                .flatMap {
                    endpoint.getMissCallData(it.url)
                }.map { apiResponse ->
                    var result: MissCallBankingApi = apiResponse
                    if (result.isSuccess) {
                        if (!result.miscallDetail.isNullOrEmpty()) {
                            val missCallDetails = mutableListOf<MissCallDetail>()
                            // When the server list is not empty, a MissCallDetail(1) entry is put
                            // at its head, ahead of the server's own entries.
                            val missCallDetail = MissCallDetail(1)
                            missCallDetails.add(missCallDetail)
                            missCallDetails.addAll(result.miscallDetail)
                            result = result.copy(miscallDetail = missCallDetails)
                        }
                    }
                    // Every response replaces the in-memory copy, failed or not; a failed one
                    // simply fails the check above on the next call.
                    missCallBankingApi = result
                    result
                }
        }
    }

}
