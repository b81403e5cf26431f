/*
 * Loads dynamic form definitions and fills individual form fields with their option or web content
 * through the shared apiProvider. dynamicFormData fetches the whole form map and picks the entry
 * for one menu code. optionsData sends a field through filterOptionsData, which either loads HTML
 * content for web-data fields or fetches the field's dataUrl. The response then goes to the limit
 * adapter, to the data adapter or straight into the field's options. The result is optionally
 * sorted and paired with the field's tag. Form loading, content loading and apiCall turn failures
 * into empty defaults, but a failed option request reaches the caller as an error.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator

import com.zensator.core.cache.CacheType
import com.zensator.core.cache.CacheValue
import com.zensator.core.network.ApiProvider
import com.zensator.formbuilder.dynamicform.DynamicForm
import com.zensator.formbuilder.dynamicform.DynamicFormDataApi
import com.zensator.formbuilder.dynamicform.DynamicFormField
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.HTMLContentApi
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single

class ZensatorDynamicFormDataProvider(
    private val apiProvider: ApiProvider, private val gson: Gson
) {

    /**
     * Cache key given with the CacheValue in dynamicFormData.
     */
    private val DYNA_FORM_KEY = "DYNA_FORM_KEY"

    /**
     * An error becomes a default HTMLContentApi, so web-data fields still get a value instead of
     * failing the stream.
     */
    private fun contentPolicy(path: String) =
        apiProvider.get("SINGLE_POLICY", path, HTMLContentApi::class.java)
            .onErrorReturn { HTMLContentApi() }
            .map { it.content }

    private fun filterOptionsData(field: DynamicFormField): Observable<DynamicFormField> {

        // A web-data field with an empty webDataPath falls through to the dataUrl request, where a
        // null dataUrl makes `!!` throw.
        if (field.inputType == "WEB_DATA" && field.webDataPath.isNotEmpty()) {
            return webDataField(field)
        }

        return apiProvider.getUrl(field.dataUrl!!, ZensatorKeyValueDataApi::class.java)
            .flatMap { api ->
                when {
                    // There is no onErrorReturn on this path, so this exception reaches
                    // optionsData's caller as an error of the Single.
                    !api.success || api.data == null -> throw Exception()
                    // fieldLimit is checked before adaptData, so a field with both goes to the
                    // limit adapter, which builds options itself when adaptData is set.
                    field.fieldLimit -> ZensatorDynamicOptionLimitAdapter.adapt(
                        gson,
                        field,
                        api.data
                    )
                    field.adaptData -> ZensatorDynamicOptionDataAdapter.adapt(
                        gson,
                        field,
                        api.data
                    )
                    else -> Observable.just(
                        field.copy(
                            options = api.options
                        )
                    )
                }
            }

    }

    private fun webDataField(field: DynamicFormField): Observable<DynamicFormField> {
        return contentPolicy(field.webDataPath)
            .map {
                field.copy(webData = it)
            }
    }

    /**
     * Any failure yields a default ApiModel, so subscribers never receive an error from this call.
     */
    fun apiCall(url: String, params: Map<String, Any?>): Observable<ApiModel> {
        return apiProvider.postUrl(url, params, ApiModel::class.java)
            .onErrorReturn { ApiModel() }
    }

    fun dynamicFormData(menuCode: String): Single<DynamicForm> {
        return apiProvider.getUrl(
            ApplicationConfiguration.dynamicFormDataUrl,
            DynamicFormDataApi::class.java,
            CacheValue(data = DynamicFormDataApi(), key = DYNA_FORM_KEY, type = CacheType.CACHE_TYPE_APPLICATION_DATA)
        )
            .onErrorReturn { DynamicFormDataApi() }
            .map {
                val form = it.dynamicForm
                // An unsuccessful response, a null map and an empty map all give an empty
                // DynamicForm.
                if (!it.isSuccess || form == null || form.isEmpty()) return@map DynamicForm()
                // A menuCode not in the map also gives an empty DynamicForm.
                form[menuCode] ?: DynamicForm()
            }
            .firstOrError()
    }

    fun optionsData(formField: DynamicFormField): Single<Pair<String, DynamicFormField>> {
        // firstOrError keeps only the first emitted field and errors if the stream completes
        // without one.
        return filterOptionsData(formField).map {
            // Options are sorted ascending by value, so values "B", "A" become "A", "B". The order
            // is left untouched when sortData is false.
            val field = if (it.sortData) {
                it.copy(options = it.options.sortedBy { it.value })
            } else {
                it
            }
            // The pair is keyed by the incoming field's tag, which must be non-null.
            formField.tag!! to field
        }.firstOrError()
    }
}
