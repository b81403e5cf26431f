/*
 * First-login password steps: change the login password, change the transaction password and set
 * the transaction password, each from a map body and each emitting an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import io.reactivex.Observable;
import java.util.Map;

public interface FirstLoginRepo {
    Observable<ApiModel> changeLoginPassword(Map<String, Object> body);
    Observable<ApiModel> changeTxnPassword(Map<String, Object> body);
    Observable<ApiModel> setTxnPassword(Map<String, Object> body);
}
