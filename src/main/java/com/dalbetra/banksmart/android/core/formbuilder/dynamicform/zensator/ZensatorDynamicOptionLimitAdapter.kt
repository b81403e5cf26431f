/*
 * Adapts option responses for fields that carry limits. It reads the array under responseArrayKey
 * and builds options only when adaptData is set. It then applies childFields and attaches a
 * limitData map built from the same array.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator

import com.zensator.formbuilder.data.ZensatorKeyValue
import com.zensator.formbuilder.dynamicform.DynamicFormField
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable

object ZensatorDynamicOptionLimitAdapter : ZensatorDynamicDataAdapter {

    // Maps each entry's limit key to the configured limit values read from that entry
    private fun limitData(dataArray: JsonArray, field: DynamicFormField): Map<String, List<ZensatorKeyValue>> {
        val map = mutableMapOf<String, List<ZensatorKeyValue>>()
        for (item in dataArray) {
            // Every array element must be a JSON object, or the cast throws.
            val dataObject = item as JsonObject
            // Entries without the limit key are skipped rather than failing.
            if (!dataObject.has(field.fieldLimitKey)) continue
            val key = dataObject.get(field.fieldLimitKey).asString
            val values = field.fieldLimitValues.map {
                // With fieldLimitValues {"maxAmt" to "Max"} and an entry {"maxAmt": "500"}, this
                // gives ZensatorKeyValue("Max", "500"). A missing member throws.
                ZensatorKeyValue(it.value, dataObject.get(it.key).asString)
            }
            // A repeated limit key replaces the earlier entry's values.
            map[key] = values
        }
        return map
    }

    override fun adapt(
        gson: Gson,
        formField: DynamicFormField,
        jsonObject: JsonObject
    ): Observable<DynamicFormField> {
        if (!jsonObject.has(formField.responseArrayKey)) throw Exception()

        val dataArray = jsonObject.getAsJsonArray(formField.responseArrayKey)
        val field = if (formField.adaptData) {
            childFields(
                formField.copy(
                    options = optionsData(
                        formField,
                        dataArray
                    )
                ), dataArray = dataArray
            )
        } else {
            childFields(formField, dataArray = dataArray)
        }
        // limitData reads its limit keys from the field after childFields, not from formField.
        return Observable.just(field.copy(limitData = limitData(dataArray, field)))
    }

}
