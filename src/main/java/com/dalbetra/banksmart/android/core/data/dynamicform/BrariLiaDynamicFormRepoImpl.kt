/*
 * Fetches and submits one kind of dynamic form, each time looking up the URL from RouteProvider
 * first and then calling Endpoint with it.
 */
package com.dalbetra.banksmart.android.core.data.dynamicform

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.BrariLiaDynamicFormRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class BrariLiaDynamicFormRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
): BrariLiaDynamicFormRepo {
    override fun getFormData(code: String): Observable<BrariLiaDynamicForm> {
        val data = HashMap<String, Any>()
        // The form code is sent as the only entry, under the key "code".
        data["code"] = code
        return routeProvider.getUrl("BRARILIA_DYNAMIC_FORM_DATA")
            .flatMap { route ->
                endpoint.getBrariLiaDynamicFormData(route.url, data)
            }
    }

    override fun submitForm(data: Map<String, Any>): Observable<ApiModel> {
        // The caller's map is sent as it is through the generic apiCall, so the result is a plain
        // ApiModel rather than a form type.
        return routeProvider.getUrl("BRARILIA_DYNAMIC_FORM_SUBMIT")
            .flatMap { route -> endpoint.apiCall(route.url, data) }
    }
}
