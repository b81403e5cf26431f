/*
 * Resolves the ATM_CARD_CAPTURE route to a URL and sends the caller's data there as a generic API
 * call.
 */
package com.dalbetra.brarilia.android.card.data.atm_card_capture

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ATMCardCaptureRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

internal class ATMCardCaptureRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ATMCardCaptureRepo {

    /**
     * Only the URL lookup is retried once; a failed API call is not repeated.
     */
    override fun atmCardCapture(data: Map<String, Any>) =
        routeProvider.getUrl("ATM_CARD_CAPTURE")
            .retry(1)
            .flatMap { endpoint.apiCall(it.url, data) }
}
