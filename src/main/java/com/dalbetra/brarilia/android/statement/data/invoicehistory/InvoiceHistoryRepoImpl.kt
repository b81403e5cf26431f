/*
 * Fetches fund transfer, invoice and payment histories, each by resolving its own route URL and
 * passing the caller's map unchanged to the same getInvoiceApi endpoint call. Nothing is cached,
 * so each call makes a new request.
 */
package com.dalbetra.brarilia.android.statement.data.invoicehistory

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi
import com.dalbetra.banksmart.android.core.domain.repository.InvoiceHistoryRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class InvoiceHistoryRepoImpl(
    private val endpoint: Endpoint, private val routeProvider: RouteProvider,
) : InvoiceHistoryRepo {

    override fun getFundTransferHistory(dateData: Map<String, Any>): Observable<InvoiceApi> {
        return routeProvider.getUrl("FUND_TRANSFER_HISTORY")
            .retry(1)
            .flatMap {
                endpoint.getInvoiceApi(
                    it.url, dateData
                )
            }
    }

    override fun getInvoiceHistories(data: Map<String, Any>): Observable<InvoiceApi> {
        return routeProvider.getUrl("INVOICE_HISTORY")
            .retry(1)
            .flatMap {
                endpoint.getInvoiceApi(it.url, data)
            }
    }

    override fun getPaymentHistory(dateData: Map<String, Any>): Observable<InvoiceApi> {
        return routeProvider.getUrl("PAYMENT_HISTORY")
            .retry(1)
            .flatMap {
                endpoint.getInvoiceApi(it.url, dateData)
            }
    }


}
