/*
 * Loads the bank and branch list, sends an IPS payment from request parameters, and offers
 * clearData, which takes no input and returns nothing.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsBank;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface ConnectIpsRepo {
    Observable<List<ConnectIpsBank>> getBankBranchesList();
    Observable<ApiModel> makeIpsPayment(Map<String, Object> requestParams);
    void clearData();
}
