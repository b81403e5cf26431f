/*
 * Declares fixed deposit calls: a parameterless fetch of deposit information as MyAccounts, plus
 * lafdUrl, renewal status and renewal request calls that each take a string-keyed parameter map.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.FDRenewalApi;
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;

import io.reactivex.Observable;

import java.util.Map;

public abstract interface FixedDepositRepo {
    public abstract Observable<MyAccounts> getFixedDepositInformation();

    public abstract Observable<ApiModel> lafdUrl(Map<String, ? extends Object> params);

    public abstract Observable<FDRenewalApi> getFdRenewalStatus(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> fdRenewalRequest(Map<String, ? extends Object> params);
}
