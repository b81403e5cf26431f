/*
 * refreshSchedulePayments takes nothing and emits SchedulePaymentApi, while the other six calls
 * each take an Object-valued map and emit ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SchedulePaymentApi;
import io.reactivex.Observable;
import java.util.Map;

public interface SchedulePaymentRepo {
    Observable<ApiModel> changeStatusSchedulePayment(Map<String, Object> data);
    Observable<ApiModel> addSchedulePayment(Map<String, Object> data);
    Observable<SchedulePaymentApi> refreshSchedulePayments();
    Observable<ApiModel> modifySchedulePayment(Map<String, Object> requestData);
    Observable<ApiModel> removeSchedulePayment(Map<String, Object> hashData);
    /**
     * The Ft and Merchant variants share the signature of addSchedulePayment and differ only in
     * name.
     */
    Observable<ApiModel> addSchedulePaymentFt(Map<String, Object> requestData);
    Observable<ApiModel> addSchedulePaymentMerchant(Map<String, Object> requestData);
}
