/*
 * Validates a customer identifier for two services by putting it into a one-entry request map and
 * sending that map to a URL looked up under "DHCV" or "DHTCV"; both methods use the same Endpoint
 * call.
 */
package com.dalbetra.banksmart.android.core.data.dish_home

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.DishHomeCustomerValidationApi
import com.dalbetra.banksmart.android.core.domain.repository.DishHomeRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class DishHomeRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : DishHomeRepo {

    override fun customerValidation(customerIdentifierId: String)
            : Observable<DishHomeCustomerValidationApi> {
        val requestedData = HashMap<String, Any>()
        requestedData["customerIdentifierId"] = customerIdentifierId

        // There is no take(1) here, so every route that getUrl emits starts another validation
        // request, and each of those requests reuses the same map.
        return routeProvider.getUrl("DHCV")
            .flatMap { route -> endpoint.dishHomeCustomerValidation(route.url, requestedData) }
    }

    override fun customerValidationDishHomeTv(customerIdentifierId: String)
            : Observable<DishHomeCustomerValidationApi> {
        val requestedData = HashMap<String, Any>()
        requestedData["customerIdentifierId"] = customerIdentifierId

        return routeProvider.getUrl("DHTCV")
            .flatMap { route -> endpoint.dishHomeCustomerValidation(route.url, requestedData) }
    }
}
