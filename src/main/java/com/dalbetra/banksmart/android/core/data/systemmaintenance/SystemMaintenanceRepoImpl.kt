/*
 * Fetches the system maintenance status by resolving the SYSTEM_MAINTENANCE route code to a URL
 * through RouteProvider, then handing that URL to the Endpoint call.
 */
package com.dalbetra.banksmart.android.core.data.systemmaintenance

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.SystemMaintenance
import com.dalbetra.banksmart.android.core.domain.repository.SystemMaintenanceRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class SystemMaintenanceRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : SystemMaintenanceRepo {
    override fun systemMaintenance(): Observable<SystemMaintenance> {
        // retry(1) sits before flatMap, so it resubscribes once to the route lookup only; a failed
        // endpoint call is passed to the subscriber without a retry.
        return routeProvider.getUrl("SYSTEM_MAINTENANCE")
            .retry(1)
            .flatMap { endpoint.systemMaintenance(it.url) }
    }
}
