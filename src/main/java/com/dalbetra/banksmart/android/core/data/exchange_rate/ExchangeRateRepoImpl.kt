/*
 * Fetches exchange rates from the URL resolved for CURRENCY_EXCHANGE_RATE. Because retry(1) comes
 * before flatMap, only a failed URL lookup is resubscribed once; an error from the rate request
 * itself passes on without a retry.
 */
package com.dalbetra.banksmart.android.core.data.exchange_rate

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ForexApi
import com.dalbetra.banksmart.android.core.domain.repository.ExchangeRateRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ExchangeRateRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ExchangeRateRepo {

    override fun getExchangeRate(data: Map<String, String>): Observable<ForexApi> {
        return routeProvider.getUrl("CURRENCY_EXCHANGE_RATE")
            .retry(1)
            .flatMap { endpoint.getExchangeRate(it.url, data) }
    }
}
