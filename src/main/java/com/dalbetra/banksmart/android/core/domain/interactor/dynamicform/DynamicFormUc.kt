/*
 * Loads dynamic form definitions and their option lists from the repository and tidies their
 * order. Form fields are sorted by paramOrder. Options are sorted by value only when the data sets
 * sortData. Plain and intermediate API calls go straight to the repository.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.dynamicform

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DynamicForm
import com.dalbetra.banksmart.android.core.domain.model.DynamicFormField
import com.dalbetra.banksmart.android.core.domain.repository.DynamicFormDataRepo
import io.reactivex.Observable

class DynamicFormUc(private val dynamicFormDataRepo: DynamicFormDataRepo) {

    fun dynamicFormData(menuCode: String): Observable<DynamicForm> {
        return dynamicFormDataRepo.dynamicFormData(menuCode)
            .map {
                // A null or empty field list comes back as is. Otherwise sortedBy keeps equal
                // paramOrder values in repository order, so orders 3, 1, 2 come back as 1, 2, 3.
                if (!it.fields.isNullOrEmpty()) {
                    it.copy(fields = it.fields.sortedBy {
                        it.paramOrder
                    })
                } else {
                    it
                }
            }
    }

    fun optionsData(formField: DynamicFormField): Observable<Pair<String, DynamicFormField>> {
        return dynamicFormDataRepo.optionsData(formField)
            .map {
                // Only true triggers sorting. False or null keeps the repository's option order.
                val optionsData = when (it.sortData) {
                    true -> it.copy(options = it.options.sortedBy { it.value })
                    else -> it
                }
                // The options are paired with the field's tag so the caller knows which field they
                // belong to. A null tag throws NullPointerException here.
                formField.tag!! to optionsData
            }
    }

    fun apiCall(url: String, params: Map<String, Any?>): Observable<ApiModel> {
        // The unchecked cast passes the same map along. Null values are not removed.
        return dynamicFormDataRepo.apiCall(url, params as Map<String, Any>)
    }

    fun intermediateApiCall(
        url: String,
        params: Map<String, Any?>
    ): Observable<Map<String, Any?>> {
        return dynamicFormDataRepo.intermediateApiCall(url, params as Map<String, Any>)
    }
}
