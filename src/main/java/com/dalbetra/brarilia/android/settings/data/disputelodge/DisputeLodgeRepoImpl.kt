/*
 * Data layer for dispute lodging, dispute reports and dispute types. Each call first resolves a
 * URL from RouteProvider using a route key, then passes that URL to the matching Endpoint call.
 * Dispute types are kept in memory once a successful, non-empty response arrives, and later calls
 * return that copy without contacting the server.
 */
package com.dalbetra.brarilia.android.settings.data.disputelodge

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DisputeReportsApi
import com.dalbetra.banksmart.android.core.domain.model.DisputeType
import com.dalbetra.banksmart.android.core.domain.model.DisputeTypeApi
import com.dalbetra.banksmart.android.core.domain.repository.DisputeLodgeRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class DisputeLodgeRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) :
    DisputeLodgeRepo {

    // Cached dispute types, reused once a successful non-empty response has been received
    private var disputeTypeApi = DisputeTypeApi()

    override fun disputeLodge(requestData: Map<String, Any>): Observable<ApiModel> {
        // Each URL emitted for this route key triggers its own lodge call with the same request
        // data.
        return routeProvider.getUrl("DISPUTE_LODGE_POST")
                .flatMap {
                    endpoint.disputeLodge(it.url, requestData)
                }
    }

    override fun disputeReports(requestData: Map<String, Any>): Observable<DisputeReportsApi> {
        // Only the first emitted route is used, so the reports call is made once per subscription
        // even if the route source emits again.
        return routeProvider.getUrl("DISPUTE_REPORT_LIST")
                .take(1)
                .flatMap {
                    endpoint.disputeReports(it.url, requestData)
                }
    }

    override fun getDisputeType(): Observable<List<DisputeType>> {
        // Fetches when nothing usable is cached yet: either the cached response is not marked
        // successful or its list is null or empty.
        return if (disputeTypeApi.isSuccess.not() || disputeTypeApi.disputeTypeResponses.isNullOrEmpty()) {
            routeProvider.getUrl("DISPUTE_TYPE")
                .flatMap { route ->
                    endpoint.getDisputeType(route.url)
                        .map {
                            // Failed or empty responses still reach the caller but are not cached,
                            // so the next call fetches again.
                            if (it.isSuccess && it.disputeTypeResponses.isNotEmpty()) {
                                disputeTypeApi = it
                            }
                            it.disputeTypeResponses
                        }
                }
        } else {
            // Cache hit: returns the stored list without resolving a route or calling the
            // endpoint.
            Observable.just(disputeTypeApi.disputeTypeResponses)
        }
    }
}
