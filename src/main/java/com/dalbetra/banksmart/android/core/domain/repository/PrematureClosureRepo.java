/*
 * Fixed and recurring deposit closures take Object-valued maps and emit ApiModel, while a
 * parameterless call emits PrematureFDRemarksApi for fixed deposits.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.PrematureFDRemarksApi;
import io.reactivex.Observable;
import java.util.Map;

public interface PrematureClosureRepo {
    Observable<ApiModel> fixedDepositPrematureClosure(Map<String, Object> requestData);
    Observable<PrematureFDRemarksApi> fixedDepositPrematureClosureRemarks();
    Observable<ApiModel> recurringDepositPrematureClosure(Map<String, Object> requestData);
}
