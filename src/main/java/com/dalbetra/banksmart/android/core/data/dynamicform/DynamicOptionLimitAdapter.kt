/*
 * Builds a form field from a response object: the array under the field's response key feeds
 * options (only when adaptData is set), child fields, and a map of limit values grouped by parent
 * key. A missing array key throws before any Observable is built.
 */
package com.dalbetra.banksmart.android.core.data.dynamicform

import com.dalbetra.banksmart.android.core.domain.model.DynamicFormField
import com.dalbetra.banksmart.android.core.domain.model.KeyValue
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable

object DynamicOptionLimitAdapter : DynamicDataAdapter {
    /**
     * Elements lacking fieldLimitKey are skipped, and a repeated parent key keeps the last
     * element's list. With fieldLimitKey "code", limit value KeyValue("min","minimum") and element
     * {"code":"A","min":"5"}, the result is "A" to [KeyValue("minimum","5")].
     */
    private fun limitData(
        jsonArray: JsonArray,
        field: DynamicFormField): Map<String, List<KeyValue>> {
        val output = mutableMapOf<String, List<KeyValue>>()

        jsonArray.forEach { jsonElement ->
            val jsonObject = jsonElement as JsonObject
            if(jsonObject.has(field.fieldLimitKey)){
                val parentKey = jsonObject[field.fieldLimitKey].asString
                val childrenData = mutableListOf<KeyValue>()
                field.fieldLimitValues.forEach { keyValue ->
                    childrenData.add(KeyValue(keyValue.value, jsonObject[keyValue.key].asString))
                }
                output[parentKey] = childrenData
            }
        }
        return output
    }

    override fun adapt(
        gson: Gson,
        formField: DynamicFormField,
        jsonObject: JsonObject
    ): Observable<DynamicFormField> {
        if (!jsonObject.has(formField.responseArrayKey)) throw Exception()
        val dataArray = jsonObject.getAsJsonArray(formField.responseArrayKey)
        val formData = if(formField.adaptData) childFields(formField.copy(options = optionsData(formField, dataArray)), dataArray) else childFields(formField, dataArray)
        return Observable.just(formData.copy(limitData = limitData(dataArray, formData)))
    }
}
