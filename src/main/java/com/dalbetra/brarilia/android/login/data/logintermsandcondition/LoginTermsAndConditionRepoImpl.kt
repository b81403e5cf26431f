/*
 * Fetches the login terms and conditions by resolving the LOGIN_TERMS_AND_CONDITION route, then
 * calling the endpoint with that URL and an empty parameter map.
 */
package com.dalbetra.brarilia.android.login.data.logintermsandcondition

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.LoginTermsAndConditionRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class LoginTermsAndConditionRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : LoginTermsAndConditionRepo {

    override fun loginTermsAndCondition(): Observable<ApiModel> {
        // The retry sits before flatMap, so only a failed route lookup is retried once; an
        // endpoint error reaches the subscriber unretried.
        return routeProvider.getUrl("LOGIN_TERMS_AND_CONDITION")
                .retry(1)
                .flatMap { endpoint.loginTermsAndCondition(it.url, emptyMap()) }
    }
}
