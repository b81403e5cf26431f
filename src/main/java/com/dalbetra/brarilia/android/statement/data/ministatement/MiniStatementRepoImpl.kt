/*
 * Resolves a route key to a URL through the route provider, then calls the endpoint with that URL
 * and the caller's request map, both for mini statements and for wallet invoice history.
 */
package com.dalbetra.brarilia.android.statement.data.ministatement

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi
import com.dalbetra.banksmart.android.core.domain.repository.MiniStatementRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class MiniStatementRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : MiniStatementRepo {
    override fun refreshMiniStatements(body: Map<String, String>): Observable<MiniStatementApi> {
        // flatMap waits for the lookup to emit before calling the endpoint, and a lookup error
        // reaches the subscriber without any endpoint call.
        return routeProvider.getUrl("MS")
            .flatMap {
                endpoint.getMiniStatement(
                    it.url,
                    body
                )
            }
    }

    override fun fetchWalletInvoiceHistory(requestData: Map<String, Any>): Observable<InvoiceApi> {
        return routeProvider.getUrl("WALLET_INVOICE_HISTORIES")
            .flatMap {
                endpoint.fetchWalletInvoiceHistory(
                    it.url,
                    requestData
                )
            }
    }
}
