/*
 * Serves dynamic form definitions and the option data for their fields. Definitions are fetched in
 * one batch from the configured URL and cached in memory by menu code, so later requests for a
 * cached code skip the network. Options come either from a content policy for WEB_DATA fields or
 * from the field's dataUrl, where one of two adapters shapes them or they are copied directly.
 */
package com.dalbetra.banksmart.android.core.data.dynamicform

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DynamicForm
import com.dalbetra.banksmart.android.core.domain.model.DynamicFormField
import com.dalbetra.banksmart.android.core.domain.repository.DynamicFormDataRepo
import com.google.gson.Gson
import io.reactivex.Observable

class DynamicFormRepoImpl(
        private val endpoint: Endpoint,
        private val applicationConfiguration: ApplicationConfiguration,
        private val gson: Gson,
        private val contentPolicyUc: ContentPolicyUc,
) : DynamicFormDataRepo {

    // Forms keyed by menu code, kept from the last successful fetch
    private var dynamicFormData: Map<String, DynamicForm>? = null

    private fun webDataField(field: DynamicFormField): Observable<DynamicFormField> {
        return contentPolicyUc.getContentPolicy(field.webDataPath)
                .map {
                    field.copy(webDataUrl = it)
                }
    }

    override fun dynamicFormData(menuCode: String): Observable<DynamicForm> {
        // The cache answers only when the code is present; an unknown code refetches the whole
        // set.
        dynamicFormData?.let { dynamicForm ->
            if (dynamicForm.isNotEmpty()) {
                if (dynamicForm.containsKey(menuCode)) {
                    return Observable.just(dynamicForm[menuCode])
                }
            }
        }

        return endpoint.dynamicFormData(applicationConfiguration.dynamicFormDataUrl)
                .map { api ->
                    if (api.isSuccess) {
                        api.dynamicForm?.let {
                            if (it.isNotEmpty()) {
                                dynamicFormData = api.dynamicForm
                            }
                        }
                    }
                    // If nothing was ever cached, this throws. A code missing from the map yields
                    // null, which RxJava 2's map rejects with an error.
                    dynamicFormData!![menuCode]
                }
    }

    override fun optionsData(formField: DynamicFormField): Observable<DynamicFormField> {
        return if (formField.inputType == "WEB_DATA" && formField.webDataPath.isNotEmpty()) {
            webDataField(formField)
        } else {
            endpoint.optionsData(formField.dataUrl)
                    .flatMap {
                        // Throwing inside flatMap ends the stream with an error, so callers see a
                        // failed or empty options response through onError.
                        if (!it.isSuccess || it.data == null) throw Exception()
                        // fieldLimit takes priority over adaptData.
                        if (formField.fieldLimit) {
                            DynamicOptionLimitAdapter.adapt(gson, formField, it.data)
                        } else {
                            if (formField.adaptData) DynamicOptionDataAdapter.adapt(gson, formField, it.data)
                            else Observable.just(formField.copy(options = it.options))
                        }
                    }
        }
    }

    override fun apiCall(url: String, params: Map<String, Any>): Observable<ApiModel> {
        return endpoint.apiCall(url, params)
    }

    override fun intermediateApiCall(url: String, params: Map<String, Any>): Observable<Map<String, Any>> {
        return endpoint.apiCallMapData(url, params)
    }
}
