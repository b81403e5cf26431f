/*
 * Sends merchant payments and manages saved smart payments by resolving route keys through
 * RouteProvider and calling Endpoint with the URL. No route lookup here is retried.
 */
package com.dalbetra.brarilia.android.payment.data.smartpayment

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SmartPaymentApi
import com.dalbetra.banksmart.android.core.domain.repository.SmartPaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class SmartPaymentRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : SmartPaymentRepo {
    override fun makePayment(requestData: Map<String, Any>): Observable<ApiModel> {

        val finalParams = requestData.toMutableMap()

        if (finalParams.containsKey("txnInitiateType")
            && finalParams["txnInitiateType"]
                .toString().equals("QR", true)
        ) {
            finalParams.put("txnInitiateType", "QR")
        } else {
            finalParams.put("txnInitiateType", "MANUAL")
        }

        // Reads the original requestData and matches NAMASTEPAY exactly and case-sensitively. Only
        // that code uses the NAMASTE_PAY_PAYMENT route and merchantPayment; any other code goes
        // through MER and apiCall. Both branches send the normalised copy.
        if (requestData.containsKey("merchantCode") && requestData["merchantCode"] == "NAMASTEPAY") {
            return this.routeProvider.getUrl("NAMASTE_PAY_PAYMENT")
                .flatMap { endpoint.merchantPayment(it.url, finalParams) }

        } else {

            return this.routeProvider.getUrl("MER")
                .flatMap { urlModel -> endpoint.apiCall(urlModel.url, finalParams) }
        }
    }

    override fun refreshSmartPayment(): Observable<SmartPaymentApi> {
        return this.routeProvider.getUrl("FAVP")
            .flatMap { endpoint.getSmartPaymentApi(it.url) }
    }

    override fun removeSmartPayment(hashData: Map<String, String>): Observable<ApiModel> {
        // Refresh and delete share the FAVP URL. Delete appends the id, so id "42" gives the FAVP
        // URL plus "/42/delete", and the whole map is still sent.
        return this.routeProvider.getUrl("FAVP")
            .flatMap { endpoint.removeSmartPayment(it.url.plus("/${hashData["id"]}/delete"), hashData) }
    }

}
