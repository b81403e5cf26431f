/*
 * makePayment takes an Object-valued map and removeSmartPayment a String-valued one, both emitting
 * ApiModel, while refreshSmartPayment emits SmartPaymentApi.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SmartPaymentApi;
import io.reactivex.Observable;
import java.util.Map;

public interface SmartPaymentRepo {
    Observable<ApiModel> makePayment(Map<String, Object> requestData);
    Observable<SmartPaymentApi> refreshSmartPayment();
    Observable<ApiModel> removeSmartPayment(Map<String, String> hashData);
}
