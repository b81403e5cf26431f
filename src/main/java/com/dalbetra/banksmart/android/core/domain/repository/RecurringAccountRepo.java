/*
 * depositType and initialData take nothing and emit FixedDepositRequestTypeApi and
 * RecurringAccountTenureInitialApi, while transfer takes an Object-valued map and emits ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi;
import com.dalbetra.banksmart.android.core.domain.model.RecurringAccountTenureInitialApi;
import io.reactivex.Observable;
import java.util.Map;

public interface RecurringAccountRepo {
    Observable<FixedDepositRequestTypeApi> depositType();
    Observable<RecurringAccountTenureInitialApi> initialData();
    Observable<ApiModel> transfer(Map<String, Object> requestData);
}
