/*
 * Fetches NEA bill details, makes bill payments and loads counter lists by first resolving a route
 * URL from a code through RouteProvider, then calling the matching Endpoint method with that URL.
 * The two counter lists are cached in memory in the two fields below. A cached response is served
 * only if it reported success and holds at least one counter. Any other response is still returned
 * to the caller, but it is not stored, so the next call goes back to the network.
 */
package com.dalbetra.brarilia.android.nea.data.nea

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.NeaCounters
import com.dalbetra.banksmart.android.core.domain.model.NeaCountersApi
import com.dalbetra.banksmart.android.core.domain.model.NeaOfflineCounters
import com.dalbetra.banksmart.android.core.domain.model.NeaOfflineCountersApi
import com.dalbetra.banksmart.android.core.domain.repository.NeaRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class NeaRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : NeaRepo {

    /**
     * The cache for neaCounters; only a successful, non-empty response from the endpoint replaces
     * it.
     */
    private var neaCountersApi = NeaCountersApi()
    /**
     * The matching cache for neaOfflineCounters, under the same replacement rule.
     */
    private var neaOfflineCountersApi = NeaOfflineCountersApi()

    override fun billInquiry(requestData: Map<String, Any>): Observable<NeaBillDetailsApi> {
        // The route lookup runs first, and the inquiry request is sent only once the "NEABILL"
        // route emits a URL.
        return routeProvider
            .getUrl("NEABILL")
            .flatMap { route ->
                endpoint.neaBillInquiry(route.url, requestData)
            }
    }

    override fun billPayment(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider
            .getUrl("NEABILLPAY")
            .flatMap { route ->
                endpoint.neaBillPayment(route.url, requestData)
            }
    }

    override fun neaCounters(): Observable<List<NeaCounters>> {
        // If the cache passes this check, no route lookup or network call is made at all.
        return if (neaCountersApi.isSuccess && neaCountersApi.neaCounters.isNotEmpty()) {
            Observable.just(neaCountersApi.neaCounters)
        } else {
            routeProvider
                .getUrl("NEA_COUNTER")
                .flatMap { route ->
                    endpoint.neaCounters(route.url)
                        .map {
                            // A failed response, or a successful one with no counters, leaves the
                            // previous cache untouched, so the next call fetches again.
                            if (it.isSuccess && it.neaCounters.isNotEmpty())
                                neaCountersApi = it

                            // The list is returned even when it was not cached, so callers may
                            // receive an empty list.
                            return@map it.neaCounters
                        }
                }
        }
    }

    override fun neaOfflineCounters(): Observable<List<NeaOfflineCounters>> {
        // Works like neaCounters, but uses the "NEA_OFFLINE_COUNTER" route and its own cache.
        return if (neaOfflineCountersApi.isSuccess && neaOfflineCountersApi.neaCounters.isNotEmpty()) {
            Observable.just(neaOfflineCountersApi.neaCounters)
        } else {
            routeProvider
                .getUrl("NEA_OFFLINE_COUNTER")
                .flatMap { route ->
                    endpoint.neaOfflineCounters(route.url)
                        .map {
                            if (it.isSuccess && it.neaCounters.isNotEmpty())
                                neaOfflineCountersApi = it

                            return@map it.neaCounters
                        }
                }
        }
    }

    override fun neaOfflinePayment(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider
            .getUrl("NEA_OFFLINE_BILLPAY")
            .flatMap { route ->
                endpoint.neaOfflineBillPayment(route.url, requestData)
            }
    }
}
