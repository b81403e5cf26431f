/*
 * Fetches analytics data for one account by first resolving the URL of the "DS" route and then
 * calling the endpoint with it, so no request is sent until the route lookup emits.
 */
package com.dalbetra.brarilia.android.statement.data.analytics

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.AnalyticsData
import com.dalbetra.banksmart.android.core.domain.repository.AnalyticsDataRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class AnalyticsDataRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : AnalyticsDataRepo {

    override fun getAnalyticsData(accountNumber: String): Observable<AnalyticsData> {
        return routeProvider.getUrl("DS")
            .flatMap {
                // Each emitted route gets a fresh request map holding only the account number.
                val requestData = hashMapOf<String, String>()
                requestData["accountNumber"] = accountNumber

                endpoint.getAnalyticsData(it.url, requestData)
            }
    }

}
