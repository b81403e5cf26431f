/*
 * Sends user-profile requests to the server. Each method asks RouteProvider for the URL stored
 * under a fixed route key, then hands that URL and any request map to Endpoint. The resulting
 * Observable goes back to the caller unsubscribed, and no state is kept between calls.
 */
package com.dalbetra.banksmart.android.core.data.userdata

import retrofit2.Response

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.UserDataRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

import okhttp3.ResponseBody

class UserDataRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : UserDataRepo {

    override fun changeEmailAddress(requestData: Map<String, Any>): Observable<ApiModel> {
        when {
            // Any "otpCode" key, whatever its value, selects the OTP validation route; without
            // one, the initial change route is used. The same map is sent either way.
            requestData.containsKey("otpCode") -> {
                // take(1) stops after the first emitted route, so only one API call is made even
                // if the provider emits again.
                return routeProvider.getUrl("CHANGE_EMAIL_ADDRESS_OTP_VALIDATION")
                    .take(1)
                    .flatMap { route ->
                        endpoint.apiCall(route.url, requestData)
                    }
            }
            else -> {
                return routeProvider.getUrl("CHANGE_EMAIL_ADDRESS")
                    .take(1)
                    .flatMap { route ->
                        endpoint.apiCall(route.url, requestData)
                    }
            }
        }
    }

    override fun resendEmailVerification(requestData: Map<String, Any>): Observable<ApiModel> {
        // There is no take(1) here, so every route the provider emits starts another resend call.
        return routeProvider.getUrl("RESEND_EMAIL_VERIFICATION")
            .flatMap { route ->
                endpoint.resendEmailVerification(route.url, requestData)
            }
    }

    override fun fetchFile(): Observable<Response<ResponseBody>> {
        // No request body is sent; only the route's URL reaches Endpoint.fetchFile.
        return routeProvider.getUrl("FETCH_IMAGE")
            .take(1)
            .flatMap { route ->
                endpoint.fetchFile(route.url)
            }
    }
}
