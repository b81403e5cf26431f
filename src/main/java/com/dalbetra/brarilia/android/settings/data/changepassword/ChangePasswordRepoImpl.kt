/*
 * Sends password-change requests for the login and transaction passwords. The route is chosen by
 * whether the request map contains an otpCode key. Each branch takes the first URL from the route
 * provider and flat-maps it into an endpoint call with the same request map.
 */
package com.dalbetra.brarilia.android.settings.data.changepassword

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ChangePasswordRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class ChangePasswordRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ChangePasswordRepo {
    override fun changeLoginPassword(requestData: Map<String, *>): Observable<ApiModel> {
        // A map with otpCode, even one mapped to null, goes to the OTP-validation route. A map
        // without it, such as one holding only new-password fields, goes to CLP.
        return if (requestData.containsKey("otpCode")) {
            routeProvider.getUrl("CHANGE_LOGIN_PASSWORD_OTP_VALIDATION").take(1)
                .flatMap {
                    endpoint.changeLoginPassword(
                        it.url,
                        requestData as Map<String, Any>
                    )
                }
        } else {
            routeProvider.getUrl("CLP").take(1)
                .flatMap { endpoint.changeLoginPassword(it.url, requestData as Map<String, Any>) }
        }
    }

    override fun changeTransactionPassword(requestData: Map<String, *>): Observable<ApiModel> {
        // Uses the same otpCode split as the login method, choosing between the transaction
        // OTP-validation route and CTP.
        return if (requestData.containsKey("otpCode")) {
            routeProvider.getUrl("CHANGE_TRANSACTION_PASSWORD_OTP_VALIDATION").take(1)
                .flatMap {
                    endpoint.changeLoginPassword(
                        it.url, requestData as Map<String, Any>
                    )
                }
        } else {
            routeProvider.getUrl("CTP").take(1)
                .flatMap { endpoint.changeTransactionPassword(it.url, requestData as Map<String, Any>) }
        }
    }
}
