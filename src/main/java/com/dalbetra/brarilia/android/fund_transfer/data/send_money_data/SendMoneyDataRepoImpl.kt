/*
 * Fetches the send-money types. It looks up the SEND_MONEY_TYPES route and passes that URL to the
 * endpoint's sendMoneyTypes call.
 */
package com.dalbetra.brarilia.android.fund_transfer.data.send_money_data

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.SendMoneyTypesApi
import com.dalbetra.banksmart.android.core.domain.repository.SendMoneyDataRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class SendMoneyDataRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : SendMoneyDataRepo {
    override fun sendMoneyTypes(): Observable<SendMoneyTypesApi> {
        // Only the first emitted route is used, and the call runs inside flatMap, so nothing is
        // requested until a caller subscribes.
        return routeProvider.getUrl("SEND_MONEY_TYPES")
            .take(1)
            .flatMap { api -> endpoint.sendMoneyTypes(api.url) }
    }
}
