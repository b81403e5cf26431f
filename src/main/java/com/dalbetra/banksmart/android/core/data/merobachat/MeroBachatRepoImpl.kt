/*
 * Starts the login and registration calls. Each resolves its named route, keeps only the first
 * route emitted and posts an empty request map to the generic API call, so the endpoint receives
 * no parameters from here.
 */
package com.dalbetra.banksmart.android.core.data.merobachat

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.merobachat.MeroBachatRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import java.util.HashMap

class MeroBachatRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
) : MeroBachatRepo {
    override fun login(): Observable<ApiModel> {
        return routeProvider.getUrl("MEROBACHAT_LOGIN")
            .take(1)
            .flatMap { endpoint.apiCall(it.url, HashMap()) }

    }

    override fun register(): Observable<ApiModel> {
        return routeProvider.getUrl("MEROBACHAT_REGISTER")
            .take(1)
            .flatMap { endpoint.apiCall(it.url, HashMap()) }

    }


}
