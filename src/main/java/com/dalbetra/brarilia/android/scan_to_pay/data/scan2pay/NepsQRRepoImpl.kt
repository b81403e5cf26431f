/*
 * Sends NEPS QR verification and payment requests. Each method looks up a named route, keeps only
 * the first URL it emits and posts the caller's map there through the shared endpoint, so each
 * subscription sends one request.
 */
package com.dalbetra.brarilia.android.scan_to_pay.data.scan2pay

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.NepsQRVerifiationApi
import com.dalbetra.banksmart.android.core.domain.repository.NepsQRRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class NepsQRRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) :
    NepsQRRepo {
    override fun verifyQr(data: Map<String, *>): Observable<NepsQRVerifiationApi> {
        // The cast to Map<String, Any> is unchecked because of type erasure, so the values are
        // passed on without inspection.
        return routeProvider.getUrl("NEPS_QR_VERIFY_QR").take(1).flatMap { route ->
            endpoint.verifyNepsQR(url = route.url, body = data as Map<String, Any>)
        }
    }

    override fun makePayment(data: Map<String, *>): Observable<ApiModel> {
        return routeProvider.getUrl("NEPS_QR_MAKE_PAYMENT").take(1).flatMap { route ->
            endpoint.apiCall(url = route.url, body = data as Map<String, Any>)
        }
    }
}
