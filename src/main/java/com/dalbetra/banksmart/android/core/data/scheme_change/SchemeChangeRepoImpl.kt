/*
 * Asks the route provider for a named route and then calls the endpoint at that route's URL,
 * either to submit a scheme change with the given data or to fetch the available scheme types.
 */
package com.dalbetra.banksmart.android.core.data.scheme_change

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SchemeTypeApi
import com.dalbetra.banksmart.android.core.domain.repository.SchemeChangeRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class SchemeChangeRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : SchemeChangeRepo {

    override fun changeScheme(data: Map<String, Any>): Observable<ApiModel> {
        // take(1) uses only the first route emitted, so the endpoint is called once even if the
        // route source keeps emitting.
        return routeProvider.getUrl("SCHEME_CHANGE").take(1)
            .flatMap { endpoint.apiCall(it.url, data) }
    }

    override fun schemeTypes(): Observable<SchemeTypeApi> {
        return routeProvider.getUrl("SCHEME_TYPES").take(1)
            .flatMap { endpoint.schemeTypes(it.url) }
    }
}
