/*
 * Contract for tenure lists. General, per-account, double fixed deposit and credit card EMI
 * tenures arrive as Observables, while clearData and both save methods return synchronously.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.TenureApi;
import io.reactivex.Observable;

public interface TenureRepo {
    void clearData();
    TenureApi saveTenureApi();
    TenureApi saveCreditCardTenureApi();
    Observable<TenureApi> getTenureApi();
    Observable<TenureApi> getTenureApi(String accountNumber);
    Observable<TenureApi> getDoubleFixedDepositTenures();
    Observable<TenureApi> creditCardEmiTenure();
}
