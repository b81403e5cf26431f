package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.CurrencyApi
import io.reactivex.Observable

interface CurrenciesRepo {
    fun getCurrencies(): Observable<CurrencyApi>
}
