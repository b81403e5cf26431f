/*
 * Declares one call that takes a parameter map and emits a CreditCardStatementApi result through
 * an RxJava Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi;

import io.reactivex.Observable;

import java.util.Map;

public interface NepsRepo {
    Observable<CreditCardStatementApi> creditCardStatement(Map<String, Object> encryptedParam);
}
