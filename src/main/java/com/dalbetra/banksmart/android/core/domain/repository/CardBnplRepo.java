package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.BnplRequestApi;
import com.dalbetra.banksmart.android.core.domain.model.TenureApi;

import io.reactivex.l_2;

import java.util.Map;

/**
 * Card buy-now-pay-later requests, tenures and transfer.
 */
public abstract interface CardBnplRepo {
    public abstract l_2<BnplRequestApi> getBnplRequests();

    public abstract l_2<TenureApi> getTenureApi();

    public abstract l_2<ApiModel> bnplTransfer(Map<String, ? extends Object> params);

    /**
     * Clears stored BNPL data, with no return value.
     */
    public abstract void clearData();
}
