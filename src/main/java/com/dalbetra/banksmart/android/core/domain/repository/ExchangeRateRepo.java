/*
 * Declares one exchange-rate fetch that takes string-only parameters and emits a ForexApi.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ForexApi;

import io.reactivex.Observable;

import java.util.Map;

public abstract interface ExchangeRateRepo {
    public abstract Observable<ForexApi> getExchangeRate(Map<String, String> params);
}
