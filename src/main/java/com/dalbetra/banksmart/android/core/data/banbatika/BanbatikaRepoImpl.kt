/*
 * Each method looks up a named route in the route provider and sends the caller's map to the
 * endpoint. The two payments go through the generic apiCall endpoint. Ticket inquiry results are
 * held in memory once a successful, non-empty list arrives.
 */
package com.dalbetra.banksmart.android.core.data.banbatika

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiry
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiryApi
import com.dalbetra.banksmart.android.core.domain.repository.BanbatikaRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class BanbatikaRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : BanbatikaRepo {

    private var banbatikaInquiry: List<BanbatikaInquiry> = mutableListOf()

    override fun banbatikaSpotInquiry(mapData: Map<String, *>): Observable<BanbatikaInquiryApi> {
        return routeProvider.getUrl("BANBATIKA_SPOT_LIST").take(1).flatMap {
            endpoint.banbatikaSpotInquiry(it.url, mapData as Map<String, Any>)
        }
    }

    override fun banbatikaSpotPayment(requestData: Map<String, *>): Observable<ApiModel> {
        // Without take(1), each URL the route lookup emits starts its own payment request.
        return routeProvider.getUrl("BANBATIKA_SPOT_PAYMENT").flatMap {
            endpoint.apiCall(it.url, requestData as Map<String, Any>)
        }
    }

    override fun banbatikaTicketInquiry(): Observable<List<BanbatikaInquiry>> {
        // Once filled, the cached list is returned with no route lookup. The check runs when this
        // method is called.
        return if (banbatikaInquiry.isNotEmpty()) Observable.just(banbatikaInquiry)
        else routeProvider.getUrl("BANBATIKA_TICKET_LIST").flatMap {
            endpoint.banbatikaTicketInquiry(it.url)
                .map { api ->
                    if (api.isSuccess && !api.details.isNullOrEmpty()) {
                        // On failure or an empty details list, the current cached list is returned
                        // instead, which is normally still empty.
                        banbatikaInquiry = api.details!!
                        api.details!!
                    } else
                        banbatikaInquiry
                }
        }
    }

    override fun banbatikaTicketPayment(requestData: Map<String, *>): Observable<ApiModel> {
        // As with the spot payment, each URL the route lookup emits sends its own request.
        return routeProvider.getUrl("BANBATIKA_TICKET_PAYMENT").flatMap {
            endpoint.apiCall(it.url, requestData as Map<String, Any>)
        }
    }
}
