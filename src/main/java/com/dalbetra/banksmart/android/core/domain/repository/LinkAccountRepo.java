/*
 * The two verify calls take Object-valued maps and, like the parameterless resendToken, emit
 * LinkAccountApi, while setupMpin emits a plain ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.LinkAccountApi;
import io.reactivex.Observable;
import java.util.Map;

public interface LinkAccountRepo {
    Observable<LinkAccountApi> verifyAccount(Map<String, Object> data);
    Observable<LinkAccountApi> verifyToken(Map<String, Object> data);
    Observable<LinkAccountApi> resendToken();
    Observable<ApiModel> setupMpin(Map<String, Object> data);
}
