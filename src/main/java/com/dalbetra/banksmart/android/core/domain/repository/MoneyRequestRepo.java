/*
 * Approve, reject and request take Object-valued maps and emit ApiModel, while four parameterless
 * reads emit MoneyRequestApi for sent and received details and history.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequestApi;
import io.reactivex.Observable;
import java.util.Map;

public interface MoneyRequestRepo {
    Observable<ApiModel> approveMoneyRequest(Map<String, Object> requestData);
    Observable<MoneyRequestApi> getReceivedMoneyDetails();
    Observable<MoneyRequestApi> getReceivedMoneyHistory();
    Observable<MoneyRequestApi> getSentMoneyDetails();
    Observable<MoneyRequestApi> getSentMoneyHistory();
    Observable<ApiModel> rejectMoneyRequest(Map<String, Object> requestData);
    Observable<ApiModel> requestMoney(Map<String, Object> requestData);
}
