/*
 * Verifies the user's MPIN by getting the MPIN_VERIFICATION route URL and posting the caller's
 * request map to it through Endpoint.apiCall.
 */
package com.dalbetra.banksmart.android.core.data.verify_mpin

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.MPinVerificationRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class MPinVerificationRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : MPinVerificationRepo {

    override fun verifyMPin(requestData: Map<String, Any>): Observable<ApiModel> {
        // There is no take(1), so each route emission triggers another verification call.
        return routeProvider.getUrl("MPIN_VERIFICATION")
            .flatMap { route ->
                endpoint.apiCall(route.url, requestData)
            }
    }
}
