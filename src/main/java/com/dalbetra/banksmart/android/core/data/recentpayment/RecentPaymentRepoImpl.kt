/*
 * Loads the user's recent payments from the server URL resolved for RECENT_PAYMENT, using only the
 * first route emission.
 */
package com.dalbetra.banksmart.android.core.data.recentpayment

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.RecentPaymentDetails
import com.dalbetra.banksmart.android.core.domain.repository.RecentPaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class RecentPaymentRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : RecentPaymentRepo {

    override fun recentPayment(): Observable<List<RecentPaymentDetails>> {
        return routeProvider.getUrl("RECENT_PAYMENT")
            .take(1)
            .flatMap {
                endpoint.recentPayment(it.url)
                    .map { api ->
                        if (api.isSuccess && !api.recentPayments.isEmpty()) {
                            api.recentPayments
                        } else {
                            emptyList()
                        }
                    }
            }
    }
}
