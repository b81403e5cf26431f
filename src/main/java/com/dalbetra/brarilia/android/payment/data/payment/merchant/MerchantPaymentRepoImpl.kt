/*
 * Sends a merchant payment. It copies the request map, sets txnInitiateType to one of two values
 * and picks the payment route from the merchant code. It then posts the copy to the resolved URL
 * through Endpoint.
 */
package com.dalbetra.brarilia.android.payment.data.payment.merchant

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.MerchantPaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class MerchantPaymentRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : MerchantPaymentRepo {

    override fun makePayment(requestData: Map<String, *>): Observable<ApiModel> {
        // The copy keeps the caller's map unchanged. The match ignores case, so "qr" is written
        // back as "QR".
        val payment = requestData.toMutableMap() as MutableMap<String, Any>
        // Anything other than a QR initiation is sent as MANUAL
        if ((payment.containsKey("txnInitiateType") && payment["txnInitiateType"].toString()
                .equals("QR", true))
        ) payment["txnInitiateType"] = "QR"
        else payment["txnInitiateType"] = "MANUAL"

        // Only the exact value "NAMASTEPAY" selects the NAMASTE_PAY_PAYMENT route; any other code,
        // or no code at all, goes to MER.
        return if (requestData.containsKey("merchantCode") && requestData["merchantCode"] == "NAMASTEPAY")
            routeProvider.getUrl("NAMASTE_PAY_PAYMENT")
                .flatMap { endpoint.merchantPayment(it.url, payment) }
        else
            routeProvider.getUrl("MER")
                .flatMap { endpoint.merchantPayment(it.url, payment) }
    }

}
