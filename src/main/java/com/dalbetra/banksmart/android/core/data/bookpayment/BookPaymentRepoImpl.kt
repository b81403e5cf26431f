/*
 * Sends booking requests to the endpoint, using either a URL the caller gives or one looked up by
 * key from the route provider. Payment and promo-code bookings first copy the request map and fix
 * txnInitiateType to "QR" or "MANUAL". They then take one route emission and flat-map it into a
 * single endpoint call.
 */
package com.dalbetra.banksmart.android.core.data.bookpayment

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.repository.BookPaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class BookPaymentRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : BookPaymentRepo {
    override fun bookPayment(bookPaymentMode: String, data: Map<String, Any>): Observable<BookPaymentDetailsApi> {

        // The copy leaves the caller's map unchanged when txnInitiateType is rewritten.
        val requestData = data.toMutableMap()

        // Any casing of "qr" becomes "QR", for example "Qr" becomes "QR". A missing key, a null
        // value (which prints as "null") or any other text becomes "MANUAL", for example "CARD".
        if (requestData.containsKey("txnInitiateType") && requestData["txnInitiateType"].toString()
                .equals(
                    "QR",
                    true
                )
        ) {
            requestData["txnInitiateType"] = "QR"
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }


        // Only a book payment with a "NAMASTEPAY" merchant code takes the Namaste Pay route; other
        // modes keep their own route.
        if (bookPaymentMode == BookPaymentMode.BOOK_PAYMENT.value && (data.containsKey("merchantCode") && data["merchantCode"] == "NAMASTEPAY")) {
            // take(1) keeps only the first route, so a route source that emits again cannot start
            // a second booking.
            return routeProvider.getUrl("BOOK_NAMASTE_PAY")
                .take(1)
                .flatMap { endpoint.bookPayment(it.url, requestData) }

        }

        return routeProvider.getUrl(bookPaymentMode)
            .take(1)
            .flatMap { endpoint.bookPayment(it.url, requestData) }
    }

    /**
     * Posts the map exactly as given to the caller's URL, with no route lookup and no
     * txnInitiateType rewrite.
     */
    override fun bookTransaction(
        url: String,
        data: Map<String, Any>
    ): Observable<BookPaymentDetailsApi> {
        return endpoint.bookPayment(url, data)
    }

    /**
     * Uses the same txnInitiateType rule as bookPayment, but always goes to the "BOOK_PROMO_CODE"
     * route.
     */
    override fun bookPromoCode(data: Map<String, Any>): Observable<BookPaymentDetailsApi> {
        val requestData = data.toMutableMap()

        if (requestData.containsKey("txnInitiateType") && requestData["txnInitiateType"].toString()
                .equals(
                    "QR",
                    true
                )
        ) {
            requestData["txnInitiateType"] = "QR"
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }

        return routeProvider.getUrl("BOOK_PROMO_CODE")
            .take(1)
            .flatMap { endpoint.bookPayment(it.url, requestData) }
    }
}
