/*
 * Runs Digipass activation requests: each method looks up a URL from RouteProvider under a fixed
 * route key, then hands that URL to the matching Endpoint call and returns its response stream.
 */
package com.dalbetra.banksmart.android.core.data.digipass

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.DigipassActivationDetail
import com.dalbetra.banksmart.android.core.domain.repository.DigipassRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class DigipassRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
) : DigipassRepo {

    override fun activateDigipass(requestData: Map<String, Any>): Observable<DigipassActivationDetail> {
        // take(1) keeps only the first route emitted, so one subscription makes at most one
        // request even if the route provider emits again; requestData is forwarded unchanged.
        return routeProvider.getUrl("DIGIPASS_ACTIVATION")
            .take(1)
            .flatMap { route -> endpoint.activateDigipass(route.url, requestData) }
    }

    override fun checkDigipassStatus(): Observable<DigipassActivationDetail> {
        return routeProvider.getUrl("DIGIPASS_ACTIVATION_STATUS")
            .take(1)
            .flatMap { route -> endpoint.checkDigipassStatus(route.url) }
    }

    override fun getDigipassActivationDetail(): Observable<DigipassActivationDetail> {
        return routeProvider.getUrl("DIGIPASS_ACTIVATION_DETAIL")
            .take(1)
            .flatMap { route -> endpoint.getDigipassActivationDetail(route.url) }
    }
}
