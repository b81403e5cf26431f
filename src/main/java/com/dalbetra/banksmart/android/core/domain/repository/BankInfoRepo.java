/*
 * Bank information and missed-call banking data, each loaded with no input as its own Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.BankInfoApi;
import com.dalbetra.banksmart.android.core.domain.model.MissCallBankingApi;
import io.reactivex.Observable;

public interface BankInfoRepo {
    Observable<BankInfoApi> getBankInfoApi();
    Observable<MissCallBankingApi> getMissCallDataApi();
}
