/*
 * Declares cardless withdrawal calls: an initial data fetch and two withdraw variants taking a
 * parameter map, one of which also takes the target url from the caller.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CardlessInitialData;

import io.reactivex.Observable;

import java.util.Map;

public abstract interface CardlessWithdrawRepo {
    public abstract Observable<ApiModel> withdraw(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> withdrawUsingMiddleware(String url, Map<String, ? extends Object> params);

    public abstract Observable<CardlessInitialData> cardlessInitialData();
}
