/*
 * Loads payment records for a loan: not-settled and settled lists plus their detail views, all
 * typed as PaymentRecordApiV2. Every method resolves a keyed URL through the route provider and
 * then passes the caller's request map unchanged to the matching endpoint call. Nothing is cached
 * or kept between calls.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan

import com.dalbetra.brarilia.android.foneloanv2.core.api.FoneLoanEndpointV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.PaymentRecordRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.router.FoneLoanRouteProviderV2

import io.reactivex.Observable

class PaymentRecordRepoImplV2(
        private val endpoint: FoneLoanEndpointV2,
        private val routeProvider: FoneLoanRouteProviderV2
) : PaymentRecordRepoV2 {

    /**
     * A lookup failure ends the stream with an error before any request is made.
     */
    override fun notSettledPaymentRecords(requestData: Map<String, Any>): Observable<PaymentRecordApiV2> {
        return routeProvider.getUrl("NOT_SETTLED_PAYMENT_RECORDS")
                .flatMap { routeModel ->
                    endpoint.notSettledPaymentRecords(routeModel.url, requestData)
                }
    }

    override fun notSettledPaymentRecordsDetail(requestData: Map<String, Any>): Observable<PaymentRecordApiV2> {
        return routeProvider.getUrl("NOT_SETTLED_PAYMENT_DETAILS_RECORDS")
                .flatMap { routeModel ->
                    endpoint.notSettledDetailPaymentRecords(routeModel.url, requestData)
                }
    }

    /**
     * Settled records use their own route keys, so their list and detail URLs are resolved
     * separately from the not-settled ones.
     */
    override fun settledPaymentRecords(requestData: Map<String, Any>): Observable<PaymentRecordApiV2> {
        return routeProvider.getUrl("SETTLED_PAYMENT_RECORDS")
                .flatMap { routeModel -> endpoint.settledPaymentRecords(routeModel.url, requestData) }
    }

    override fun settledPaymentRecordsDetail(requestData: Map<String, Any>): Observable<PaymentRecordApiV2> {
        return routeProvider.getUrl("SETTLED_PAYMENT_DETAILS_RECORDS")
                .flatMap { routeModel -> endpoint.settledDetailPaymentRecords(routeModel.url, requestData) }
    }
}
