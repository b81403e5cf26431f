/*
 * Serves top-up data and payment charges by resolving a named route to a URL, taking its first
 * emission and calling the endpoint with that URL. Top-up data is kept in memory once a successful
 * response with top-ups arrives, and it is replayed until clearData resets it.
 */
package com.dalbetra.brarilia.android.payment.data.topup

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.PaymentCharge
import com.dalbetra.banksmart.android.core.domain.model.TopupData
import com.dalbetra.banksmart.android.core.domain.repository.TopupRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class TopupRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : TopupRepo {

    /**
     * Holds the last cached response and is replaced only when a response passes the success and
     * non-empty check.
     */
    private var topupData = TopupData()

    override fun topupData(): Observable<TopupData> =
        if (topupData.isSuccess && topupData.mobileTopups.isNotEmpty())
            /**
             * This is the cache hit path: it emits the stored value without resolving a route or
             * calling the endpoint.
             */
            Observable.just(topupData)
        else
            routeProvider.getUrl("TOPUP_DATA")
                .take(1)
                .flatMap { route ->
                    endpoint.topupData(route.url)
                        .map {
                            // Cache only a successful response that has top-ups
                            if (it.isSuccess && it.mobileTopups.isNotEmpty()) {
                                topupData = it
                            }
                            it
                        }
                }

    override fun paymentCharge(data: Map<String, Any>): Observable<PaymentCharge> {
        // take(1) keeps only the first URL the route provider emits, so each subscription sends at
        // most one charge request.
        return routeProvider.getUrl("PAYMENT_CHARGE")
            .take(1)
            .flatMap { endpoint.paymentCharge(it.url, data) }
    }

    override fun clearData() {
        topupData = TopupData()
    }
}
