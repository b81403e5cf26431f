/*
 * Handles Khanepani bill inquiry, bill payment and counter lookups by resolving each call's URL
 * from RouteProvider by a fixed route key and passing it to Endpoint. Only the first route emitted
 * is used for each call. Counters are kept in memory after a successful, non-empty fetch, so later
 * calls on this instance skip the network.
 */
package com.dalbetra.banksmart.android.core.data.khanepani

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniBillInquiryDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniCounter
import com.dalbetra.banksmart.android.core.domain.repository.KhanepaniRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class KhanepaniRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : KhanepaniRepo {

    /**
     * Stays null until a successful response brings a non-empty list, and is never cleared, so it
     * lasts as long as this instance.
     */
    private var khanepaniCounters: List<KhanepaniCounter>? = null

    override fun billInquiry(data: Map<String, Any>): Observable<KhanepaniBillInquiryDetailsApi> {
        // take(1L) keeps only the first route, so exactly one request goes out even if the route
        // source emits again.
        return routeProvider.getUrl("KHANEPANI_BILL_INQUIRY")
            .take(1L)
            .flatMap { route -> endpoint.khanepaniBillInquiry(route.url, data) }
    }

    override fun billPayment(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("KHANEPANI_BILL_PAYMENT")
            .take(1L)
            .flatMap { route -> endpoint.khanepaniPayment(route.url, data) }
    }

    override fun getCounters(): Observable<List<KhanepaniCounter>> {
        // Serve cached counters when a previous fetch returned some
        khanepaniCounters?.takeIf { it.isNotEmpty() }?.let {
            return Observable.just(it)
        }
        return routeProvider.getUrl("KHANEPANI_COUNTERS")
            .take(1L)
            .flatMap { route ->
                endpoint.khanepaniCounters(route.url)
                    .map {
                        // A failed or empty response emits an empty list and stores nothing, so
                        // the next getCounters call goes back to the network.
                        if (it.isSuccess && it.khanepaniCounters.isNotEmpty()) {
                            khanepaniCounters = it.khanepaniCounters
                            it.khanepaniCounters
                        } else {
                            arrayListOf()
                        }
                    }
            }
    }
}
