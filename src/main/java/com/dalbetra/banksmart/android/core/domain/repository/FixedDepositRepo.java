package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.FDRenewalApi;
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;

import io.reactivex.l_2;

import java.util.Map;

/**
 * Fixed deposit information and renewal.
 */
public abstract interface FixedDepositRepo {
    public abstract l_2<MyAccounts> getFixedDepositInformation();

    public abstract l_2<ApiModel> lafdUrl(Map<String, ? extends Object> params);

    /**
     * Renewal status is fetched separately from the renewal request itself.
     */
    public abstract l_2<FDRenewalApi> getFdRenewalStatus(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> fdRenewalRequest(Map<String, ? extends Object> params);
}
