/*
 * Accept, confirm and reject for a transaction, each sending a data map and emitting an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import io.reactivex.Observable;
import java.util.Map;

public interface ConfirmTransactionRepo {
    Observable<ApiModel> accept(Map<String, Object> data);
    Observable<ApiModel> confirm(Map<String, Object> data);
    Observable<ApiModel> reject(Map<String, Object> data);
}
