/*
 * inquiry emits a LoanAgainstFixedDeposit and request emits an ApiModel; both take Object-valued
 * maps.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.LoanAgainstFixedDeposit;
import io.reactivex.Observable;
import java.util.Map;

public interface LoanAgainstFixedDepositRepo {
    Observable<LoanAgainstFixedDeposit> inquiry(Map<String, Object> data);
    Observable<ApiModel> request(Map<String, Object> data);
}
