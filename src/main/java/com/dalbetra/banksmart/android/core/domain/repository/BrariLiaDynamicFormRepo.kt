package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Observable

interface BrariLiaDynamicFormRepo {
    fun getFormData(code: String): Observable<BrariLiaDynamicForm>
    fun submitForm(data: Map<String, Any>): Observable<ApiModel>
}
