/*
 * Fetches reward points by resolving the FONEPAY_REWARD_POINTS route URL and posting the caller's
 * JSON body through the endpoint with a JSON content type. A successful response is copied with
 * rewardHistoryList filled from per-entry copies of rewardHistory, while a failed response passes
 * through unchanged.
 */
package com.dalbetra.banksmart.android.core.data.fonepayrewardpoint

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsApi
import com.dalbetra.banksmart.android.core.domain.repository.FonepayRewardsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import com.google.gson.JsonObject

class FonepayRewardsRepoImpl(
    private val endpoint: Endpoint, private val routeProvider: RouteProvider
) : FonepayRewardsRepo {

    override fun fetchFonepayRewards(requestData: JsonObject): Observable<FonepayRewardsApi> {
        val headers = hashMapOf("Content-Type" to "application/json")
        // No take(1) is applied, so a new request is sent for every URL the route provider emits.
        return routeProvider.getUrl("FONEPAY_REWARD_POINTS").flatMap(
            { endpoint.getFonepayRewards(it.url, headers, requestData) }).map { api ->
            // The original history is kept as is; a copied list of entries is stored alongside it
            if (api.isSuccess) api.copy(rewardHistory = api.rewardHistory, rewardHistoryList = api.rewardHistory.map { fonepayRewards ->
                fonepayRewards.copy(
                    txnDate = fonepayRewards.txnDate
                )
            }, totalPoints = api.totalPoints)
            else api
        }
    }

}
