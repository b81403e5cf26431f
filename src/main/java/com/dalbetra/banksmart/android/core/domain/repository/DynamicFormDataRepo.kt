package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DynamicForm
import com.dalbetra.banksmart.android.core.domain.model.DynamicFormField
import io.reactivex.Observable

interface DynamicFormDataRepo {
    fun dynamicFormData(menuCode: String): Observable<DynamicForm>
    fun optionsData(formField: DynamicFormField): Observable<DynamicFormField>
    fun apiCall(url: String, params: Map<String, Any>): Observable<ApiModel>
    fun intermediateApiCall(url: String, params: Map<String, Any>): Observable<Map<String, Any>>
}
