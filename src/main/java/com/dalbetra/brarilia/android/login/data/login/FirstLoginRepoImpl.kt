/*
 * Each method looks up a named route through RouteProvider and flat-maps it into Endpoint.apiCall,
 * which sends the caller's body map unchanged to that route's url. If the route lookup fails, no
 * request is made. The two change-password methods choose between an OTP-validation route and a
 * plain route based on the body. setTxnPassword always uses a single route.
 */
package com.dalbetra.brarilia.android.login.data.login

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.FirstLoginRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class FirstLoginRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) :
    FirstLoginRepo {
    override fun changeLoginPassword(body: Map<String, Any>) =
        if (body.containsKey("otpCode")) {
            routeProvider.getUrl("FIRST_LOGIN_CHANGE_PASSWORD_OTP_VALIDATION")
                .flatMap { route -> endpoint.apiCall(route.url, body) }
        } else {
            routeProvider.getUrl("FLCP")
                .flatMap { route -> endpoint.apiCall(route.url, body) }
        }

    override fun changeTxnPassword(body: Map<String, Any>) =
        if (body.containsKey("otpCode")) {
            routeProvider.getUrl("FIRST_LOGIN_CHANGE_TXN_PASSWORD_OTP_VALIDATION")
                .flatMap { route -> endpoint.apiCall(route.url, body) }
        } else {
            routeProvider.getUrl("FLCTP")
                .flatMap { route -> endpoint.apiCall(route.url, body) }
        }

    override fun setTxnPassword(body: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("FLSTP")
            .flatMap { route -> endpoint.apiCall(route.url, body) }
    }
}
