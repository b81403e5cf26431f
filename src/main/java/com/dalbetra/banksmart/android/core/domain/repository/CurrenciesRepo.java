/*
 * Loads the currency list as a CurrencyApi, taking no input.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.CurrencyApi;
import io.reactivex.Observable;

public interface CurrenciesRepo {
    Observable<CurrencyApi> getCurrencies();
}
