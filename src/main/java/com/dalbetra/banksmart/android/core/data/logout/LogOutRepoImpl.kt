/*
 * Logs the user out by resolving the LOUT route, then calling the endpoint's logout with that URL,
 * the token read from the request map, and the whole map.
 */
package com.dalbetra.banksmart.android.core.data.logout

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.LogOutRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class LogOutRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) : LogOutRepo {

    override fun logout(data: Map<String, Any>): Observable<ApiModel> {

        return routeProvider.getUrl("LOUT")
            .flatMap {
                val url = it.url
                // A missing token key fails the non-null assertion, and a non-string value fails
                // the cast.
                endpoint.logout(url, (data["token"] as String?)!!, data)
            }
    }
}
