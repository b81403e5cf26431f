/*
 * Fetches transaction limits by resolving the TLI route code to a URL and passing it, with the
 * caller's request parameters, to the endpoint.
 */
package com.dalbetra.banksmart.android.core.data.txnlimit

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.TxnLimitApi
import com.dalbetra.banksmart.android.core.domain.repository.TxnLimitRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class TxnLimitRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
) : TxnLimitRepo {

    /**
     * There is no retry here, so an error from the route lookup or the endpoint goes straight to
     * the subscriber.
     */
    override fun getTxnLimit(requestParams: Map<String, String>): Observable<TxnLimitApi> {
        return routeProvider.getUrl("TLI")
            .flatMap { endpoint.getTxnLimitApi(it.url, requestParams) }
    }
}
