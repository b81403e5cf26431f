/*
 * Turns the repository's currency list into a code-to-name map, or passes the raw currency
 * response through.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.currency

import com.dalbetra.banksmart.android.core.domain.model.CurrencyApi
import com.dalbetra.banksmart.android.core.domain.repository.CurrenciesRepo
import io.reactivex.Observable

class CurrenciesUc(private val currenciesRepo: CurrenciesRepo) {

    fun getCurrenciesMap(): Observable<Map<String, String>> {
        return currenciesRepo.getCurrencies()
                .map { api ->
                    val currenciesMap = HashMap<String, String>()
                    api.currencies.forEach {
                        currenciesMap[it.code] = it.name
                    }
                    return@map currenciesMap
                }

    }

    fun getCurrencies(): Observable<CurrencyApi> {
        return currenciesRepo.getCurrencies()
    }
}
