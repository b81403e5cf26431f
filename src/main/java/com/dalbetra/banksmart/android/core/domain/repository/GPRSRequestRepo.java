/*
 * chequeBookList takes nothing and emits a ChequeBookApi, while the three request methods each
 * take an Object-valued map and emit an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ChequeBookApi;
import io.reactivex.Observable;
import java.util.Map;

public interface GPRSRequestRepo {
    Observable<ChequeBookApi> chequeBookList();
    Observable<ApiModel> chequeBookRequest(Map<String, Object> data);
    Observable<ApiModel> recommendationRequest(Map<String, Object> data);
    Observable<ApiModel> statementRequest(Map<String, Object> data);
}
