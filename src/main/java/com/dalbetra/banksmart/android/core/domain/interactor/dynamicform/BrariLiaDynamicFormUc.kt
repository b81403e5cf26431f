/*
 * Loads a dynamic form's definition by menu code and submits the filled form's values as a map;
 * both calls go straight to BrariLiaDynamicFormRepo, and nothing is cached here.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.dynamicform

import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.BrariLiaDynamicFormRepo
import io.reactivex.Observable

class BrariLiaDynamicFormUc(private val brariLiaDynamicFormRepo: BrariLiaDynamicFormRepo) {

    fun getFormData(menuCode: String): Observable<BrariLiaDynamicForm> = brariLiaDynamicFormRepo.getFormData(menuCode)

    fun submitForm(data: Map<String, Any>): Observable<ApiModel> = brariLiaDynamicFormRepo.submitForm(data)
}
