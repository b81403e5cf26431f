/*
 * Sends transaction accept, confirm and reject requests. Each method resolves its route key to a
 * URL through RouteProvider, then passes the given data map to Endpoint.apiCall at that URL and
 * emits the resulting ApiModel.
 */
package com.dalbetra.banksmart.android.core.data.confirmtransaction

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ConfirmTransactionRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ConfirmTransactionRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) : ConfirmTransactionRepo {
    override fun accept(data: Map<String, Any>): Observable<ApiModel> {
        // retry(1) comes before flatMap, so only a failed URL lookup is resubscribed, and only
        // once. A failing apiCall is not retried, and its error goes straight to the subscriber.
        return routeProvider.getUrl("MOBILE_TRANSACTION_ACCEPT")
                .retry(1)
                .flatMap {
                    endpoint.apiCall(it.url, data)
                }
    }

    override fun confirm(data: Map<String, Any>): Observable<ApiModel> {
        // This uses the same lookup-then-call chain as accept, only with the CONFIRM_TRANSACTION
        // route.
        return routeProvider.getUrl("CONFIRM_TRANSACTION")
                .retry(1)
                .flatMap {
                    endpoint.apiCall(it.url, data)
                }
    }

    override fun reject(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("MOBILE_TRANSACTION_REJECT")
                .retry(1)
                .flatMap {
                    endpoint.apiCall(it.url, data)
                }
    }


}
