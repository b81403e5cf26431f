/*
 * Serves the bank's currency list, resolving the BANK_CURRENCIES route and caching the response in
 * memory once it is successful and non-empty.
 */
package com.dalbetra.banksmart.android.core.data.currency

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.CurrencyApi
import com.dalbetra.banksmart.android.core.domain.repository.CurrenciesRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class CurrenciesRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
) : CurrenciesRepo {
    private var currencyApi: CurrencyApi = CurrencyApi()

    override fun getCurrencies(): Observable<CurrencyApi> {
        // The check runs when getCurrencies is called, so an Observable built before a fetch
        // completes will still fetch.
        return if (currencyApi.currencies.isNotEmpty()) {
            Observable.just(currencyApi)
        } else {
            fetchCurrencies()
        }
    }

    private fun fetchCurrencies(): Observable<CurrencyApi> {
        return routeProvider.getUrl("BANK_CURRENCIES")
            .flatMap { endpoint.getCurrencies(it.url) }
            .map { api ->
                if (api.isSuccess && api.currencies.isNotEmpty()) {
                    currencyApi = api
                }
                api
            }
    }
}
