/*
 * Posts payment data to the server by resolving a route key through RouteProvider and passing the
 * resulting URL and the caller's map to Endpoint.apiCall.
 */
package com.dalbetra.brarilia.android.payment.data.savepayment

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.SavePaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class SavePaymentRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : SavePaymentRepo {
    override fun addPayment(data: Map<String, Any>): Observable<ApiModel> {
        // Only the route lookup before flatMap is retried, and only once; errors from the API call
        // reach the subscriber directly.
        return this.routeProvider.getUrl("ADD_PAYMENT")
            .retry(1)
            .flatMap { endpoint.apiCall(it.url, data) }
    }

    override fun savePayment(data: Map<String, Any>): Observable<ApiModel> {
        return this.routeProvider.getUrl("SAVE_PAYMENT")
            .retry(1)
            .flatMap { endpoint.apiCall(it.url, data) }
    }

}
