/*
 * Dynamic forms: load a form by menu code, fill in the options for one field, and call a url with
 * parameters, getting either an ApiModel or, from intermediateApiCall, a raw map of values.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.DynamicForm;
import com.dalbetra.banksmart.android.core.domain.model.DynamicFormField;
import io.reactivex.Observable;
import java.util.Map;

public interface DynamicFormDataRepo {
    Observable<DynamicForm> dynamicFormData(String menuCode);
    Observable<DynamicFormField> optionsData(DynamicFormField formField);
    Observable<ApiModel> apiCall(String url, Map<String, Object> params);
    Observable<Map<String, Object>> intermediateApiCall(String url, Map<String, Object> params);
}
