/*
 * One parameterless call that emits a SendMoneyTypesApi Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.SendMoneyTypesApi;
import io.reactivex.Observable;

public interface SendMoneyDataRepo {
    Observable<SendMoneyTypesApi> sendMoneyTypes();
}
