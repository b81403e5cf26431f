/*
 * A single refresh call that takes a String-valued request map and emits FullStatementApi, the
 * type FullStatementRepo also returns.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi;
import io.reactivex.Observable;
import java.util.Map;

public interface LoanStatementRepo {
    Observable<FullStatementApi> refreshStatement(Map<String, String> requestData);
}
