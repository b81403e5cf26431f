/*
 * changeScheme takes an Object-valued map and emits ApiModel; schemeTypes takes nothing and emits
 * SchemeTypeApi.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SchemeTypeApi;
import io.reactivex.Observable;
import java.util.Map;

public interface SchemeChangeRepo {
    Observable<ApiModel> changeScheme(Map<String, Object> data);
    Observable<SchemeTypeApi> schemeTypes();
}
