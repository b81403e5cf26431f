/*
 * Builds schedule-payment requests for the server. Each write method copies the caller's map,
 * rewrites txnInitiateType to either QR or MANUAL, resolves a route key through RouteProvider,
 * then hands the URL and the map to a matching Endpoint call. Route lookups are retried once
 * before the endpoint call is chained with flatMap, so a failed request itself is not repeated.
 */
package com.dalbetra.brarilia.android.payment.data.schedulepayment

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SchedulePaymentApi
import com.dalbetra.banksmart.android.core.domain.repository.SchedulePaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class SchedulePaymentRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : SchedulePaymentRepo {
    /**
     * Updates a schedule's status through the USP route, the same route removeSchedulePayment
     * uses, but with a different Endpoint method.
     */
    override fun changeStatusSchedulePayment(data: Map<String, Any>): Observable<ApiModel> {
        // toMutableMap copies the input, so overwriting txnInitiateType leaves the caller's map
        // unchanged.
        val finalParams = data.toMutableMap()

        // Any value whose text matches QR ignoring case becomes upper-case QR, so "qr" turns into
        // "QR". A missing key or any other value, such as "CARD", becomes MANUAL, so the request
        // always carries exactly one of the two values.
        if (finalParams.containsKey("txnInitiateType")
            && finalParams["txnInitiateType"]
                .toString().equals("QR", true)
        ) {
            finalParams.put("txnInitiateType", "QR")
        } else {
            finalParams.put("txnInitiateType", "MANUAL")
        }

        // retry(1) covers only the route lookup upstream of flatMap. A single failed lookup is
        // re-subscribed once, while a second failure, or any error from the endpoint call, reaches
        // the subscriber.
        return this.routeProvider.getUrl("USP")
            .retry(1)
            .flatMap { URL ->
                endpoint.changeSchedulePaymentStatus(URL.url, finalParams)
            }
    }

    override fun addSchedulePayment(data: Map<String, Any>): Observable<ApiModel> {

        val finalParams = data.toMutableMap()

        if (finalParams.containsKey("txnInitiateType")
            && finalParams["txnInitiateType"]
                .toString().equals("QR", true)
        ) {
            finalParams.put("txnInitiateType", "QR")
        } else {
            finalParams.put("txnInitiateType", "MANUAL")
        }

        // ASP is shared by addSchedulePayment, addSchedulePaymentFt and
        // addSchedulePaymentMerchant, which differ only in the Endpoint method that sends the
        // request.
        return this.routeProvider.getUrl("ASP")
            .retry(1)
            .flatMap {
                endpoint.apiCall(it.url, finalParams)
            }
    }

    /**
     * Reads the schedule list; with no parameters there is no txnInitiateType rewrite, only the
     * once-retried route lookup.
     */
    override fun refreshSchedulePayments(): Observable<SchedulePaymentApi> {
        return this.routeProvider.getUrl("SCHEDULE_PAYMENT")
            .retry(1)
            .flatMap { endpoint.getSchedulePaymentApi(it.url) }
    }

    override fun modifySchedulePayment(requestData: Map<String, Any>): Observable<ApiModel> {

        val finalParams = requestData.toMutableMap()

        if (finalParams.containsKey("txnInitiateType")
            && finalParams["txnInitiateType"]
                .toString().equals("QR", true)
        ) {
            finalParams.put("txnInitiateType", "QR")
        } else {
            finalParams.put("txnInitiateType", "MANUAL")
        }

        // Modifying uses its own MSP route rather than the ASP route used for adding.
        return this.routeProvider.getUrl("MSP")
            .retry(1)
            .flatMap {
                endpoint.modifySchedulePayment(it.url, finalParams)
            }
    }

    override fun removeSchedulePayment(hashData: Map<String, Any>): Observable<ApiModel> {

        val finalParams = hashData.toMutableMap()

        if (finalParams.containsKey("txnInitiateType")
            && finalParams["txnInitiateType"]
                .toString().equals("QR", true)
        ) {
            finalParams.put("txnInitiateType", "QR")
        } else {
            finalParams.put("txnInitiateType", "MANUAL")
        }

        return this.routeProvider.getUrl("USP")
            .retry(1)
            .flatMap { endpoint.removeSchedulePayment(it.url, finalParams) }
    }

    override fun addSchedulePaymentFt(requestData: Map<String, Any>): Observable<ApiModel> {
        val finalParams = requestData.toMutableMap()

        if (finalParams.containsKey("txnInitiateType")
            && finalParams["txnInitiateType"]
                .toString().equals("QR", true)
        ) {
            finalParams.put("txnInitiateType", "QR")
        } else {
            finalParams.put("txnInitiateType", "MANUAL")
        }

        return this.routeProvider.getUrl("ASP")
            .retry(1)
            .flatMap {
                endpoint.addSchedulePaymentFt(it.url, finalParams)
            }
    }

    override fun addSchedulePaymentMerchant(requestData: Map<String, Any>): Observable<ApiModel> {
        val finalParams = requestData.toMutableMap()

        if (finalParams.containsKey("txnInitiateType")
            && finalParams["txnInitiateType"]
                .toString().equals("QR", true)
        ) {
            finalParams.put("txnInitiateType", "QR")
        } else {
            finalParams.put("txnInitiateType", "MANUAL")
        }

        return this.routeProvider.getUrl("ASP")
            .retry(1)
            .flatMap { endpoint.addSchedulePaymentMerchant(it.url, finalParams) }
    }
}
