/*
 * Declares Bnpl card calls: parameterless fetches of requests and tenures as Observables, a
 * transfer that takes a string-keyed parameter map, and a synchronous clearData.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.BnplRequestApi;
import com.dalbetra.banksmart.android.core.domain.model.TenureApi;

import io.reactivex.Observable;

import java.util.Map;

public abstract interface CardBnplRepo {
    public abstract Observable<BnplRequestApi> getBnplRequests();

    public abstract Observable<TenureApi> getTenureApi();

    public abstract Observable<ApiModel> bnplTransfer(Map<String, ? extends Object> params);

    public abstract void clearData();
}
