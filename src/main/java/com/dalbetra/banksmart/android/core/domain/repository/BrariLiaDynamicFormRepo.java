/*
 * Loads a dynamic form by code and submits the filled values as a map, answered with an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import io.reactivex.Observable;
import java.util.Map;

public interface BrariLiaDynamicFormRepo {
    Observable<BrariLiaDynamicForm> getFormData(String code);
    Observable<ApiModel> submitForm(Map<String, Object> data);
}
