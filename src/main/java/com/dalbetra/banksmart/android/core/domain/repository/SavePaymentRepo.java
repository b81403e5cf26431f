/*
 * addPayment and savePayment have the same signature: an Object-valued map in, an ApiModel out.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import io.reactivex.Observable;
import java.util.Map;

public interface SavePaymentRepo {
    Observable<ApiModel> addPayment(Map<String, Object> data);
    Observable<ApiModel> savePayment(Map<String, Object> data);
}
