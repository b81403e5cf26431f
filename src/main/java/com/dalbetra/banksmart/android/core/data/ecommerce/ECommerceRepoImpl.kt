/*
 * Sends e-commerce registration data: registerECommerce resolves the route named
 * ECOMMERCE_REGISTRATION to a URL, then passes that URL and the data map to the endpoint. If the
 * lookup fails, the stream ends with that error and no request is made.
 */
package com.dalbetra.banksmart.android.core.data.ecommerce

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ECommerceRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ECommerceRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ECommerceRepo {
    override fun registerECommerce(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("ECOMMERCE_REGISTRATION")
            .flatMap { endpoint.requestECommerceRegistration(it.url, data) }
    }
}
