/*
 * Contract for fetching transaction limits; request parameters are a map of string names to string
 * values.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.TxnLimitApi;
import io.reactivex.Observable;
import java.util.Map;

public interface TxnLimitRepo {
    Observable<TxnLimitApi> getTxnLimit(Map<String, String> requestParams);
}
