/*
 * Fetches customer care details from the URL that RouteProvider gives for the CUSTOMER_CARE key.
 * The first successful response is kept in memory and returned directly on later calls. Failed
 * responses are passed on to the caller but not kept, so the next call tries the server again.
 */
package com.dalbetra.brarilia.android.info.data.customercare

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.CustomerCareApi
import com.dalbetra.banksmart.android.core.domain.repository.CustomerCareRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class CustomerCareRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : CustomerCareRepo {

    private var mCustomerCareApi: CustomerCareApi = CustomerCareApi()

    override fun customerCare(): Observable<CustomerCareApi> {
        return if (mCustomerCareApi.isSuccess) {
            Observable.just(mCustomerCareApi)
        } else {
            // Only the first route emitted is used, so each subscription makes at most one
            // request.
            routeProvider.getUrl("CUSTOMER_CARE")
                .take(1)
                .flatMap { route ->
                    endpoint.customerCare(route.url)
                        .map { customerCareApi ->
                            if (customerCareApi.isSuccess) {
                                mCustomerCareApi = customerCareApi
                            }
                            customerCareApi
                        }
                }
        }
    }
}
