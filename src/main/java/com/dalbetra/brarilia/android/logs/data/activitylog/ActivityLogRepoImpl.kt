/*
 * Loads activity logs from the server by resolving the route code to a URL through the route
 * provider and then calling the endpoint with that URL and the request map.
 */
package com.dalbetra.brarilia.android.logs.data.activitylog

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ActivityLogApi
import com.dalbetra.banksmart.android.core.domain.repository.ActivityLogRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class ActivityLogRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ActivityLogRepo {

    override fun getActivityLog(
        requestData: Map<String, String>,
        routeCode: String
    ): Observable<ActivityLogApi> {
        return routeProvider.getUrl(routeCode)
            .take(1)
            .flatMap {
                endpoint.getActivityLog(it.url, requestData)
                    .map { response ->
                        if (response.isSuccess && !(response.activityLogs.isEmpty())) {
                            response.copy(activityLogs = response.activityLogs)
                        } else response
                    }
            }
    }
}
