/*
 * Passes exchange-rate request parameters straight to the repository and returns its forex
 * observable unchanged, with no mapping, caching or error handling.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.exchange_rate

import com.dalbetra.banksmart.android.core.domain.model.ForexApi
import com.dalbetra.banksmart.android.core.domain.repository.ExchangeRateRepo
import io.reactivex.Observable

class ExchangeRateUc(
    private val exchangeRateRepo: ExchangeRateRepo
) {
    fun getExchangeRate(data: Map<String, String>): Observable<ForexApi> {
        return exchangeRateRepo.getExchangeRate(data)
    }
}
