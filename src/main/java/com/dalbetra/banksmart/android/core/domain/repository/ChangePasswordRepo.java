/*
 * Two password changes, login and transaction, each sent as a wildcard-typed map and answered with
 * an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import io.reactivex.Observable;
import java.util.Map;

public interface ChangePasswordRepo {
    Observable<ApiModel> changeLoginPassword(Map<String, ?> requestData);
    Observable<ApiModel> changeTransactionPassword(Map<String, ?> requestData);
}
