/*
 * Turns JSON data rows from an options response into form data. Implementers supply adapt.
 * optionsData maps each row to a KeyValue pair. childFields picks which child fields become
 * visible and fills their defaults from the rows. Both helpers throw a bare Exception when the
 * rows lack the tags the field names.
 */
package com.dalbetra.banksmart.android.core.data.dynamicform

import com.dalbetra.banksmart.android.core.domain.model.DynamicFormField
import com.dalbetra.banksmart.android.core.domain.model.KeyValue
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable

interface DynamicDataAdapter {

    fun adapt(gson: Gson, dynamicFormField: DynamicFormField, dataObject: JsonObject) : Observable<DynamicFormField>

    /**
     * Example: with key tag "id", value tag "name" and append text "*", the row
     * {"id":"1","name":"Gold"} becomes KeyValue("1", "Gold*"); an empty data array gives an empty
     * list.
     */
    fun optionsData(formField: DynamicFormField, dataArray: JsonArray) : List<KeyValue>{
        val dataOptions = arrayListOf<KeyValue>()
        dataArray.forEach {
            val dataObject = it as JsonObject
            // A single row missing either tag fails the whole conversion instead of being skipped.
            if (!dataObject.has(formField.responseKeyTag) || !dataObject.has(formField.responseValueTag)) throw Exception()
            val key = dataObject[formField.responseKeyTag].asString
            var value = dataObject[formField.responseValueTag].asString
            if (formField.appendInResponseValue.isNotEmpty()) {
                value =
                    dataObject[formField.responseValueTag].asString +
                            formField.appendInResponseValue
            }
            dataOptions.add(KeyValue(key, value))
        }
        return dataOptions
    }

    fun childFields(formField: DynamicFormField, dataArray: JsonArray) : DynamicFormField{
        if (!formField.hasChildField && (formField.childField == null || formField.childField!!.fields.isEmpty())) return formField
        val childField = formField.childField!!

        // Visibility keys of the data rows that enable the child fields
        val selectedChildKey = mutableListOf<String>()
        dataArray.forEach {
            val dataObject = it as JsonObject
            // This match is case-sensitive, unlike the visibility-key comparison further down, and
            // each matching row adds its key, so duplicate keys are kept.
            if(dataObject.has(childField.keyToAddChildFields) && dataObject.has(childField.childVisibilityKey) && dataObject[childField.keyToAddChildFields].asString.equals(childField.valueToAddChildFields)){
                selectedChildKey.add(dataObject[childField.childVisibilityKey].asString)
            }
        }

        if(!childField.allowEmptyChild && selectedChildKey.isEmpty()) throw Exception()

        val childFields = formField.childField!!.fields.map { field ->
            var childFieldLocal = field

            // When several rows match a selected key, each one overwrites hasDefaultValueRaw, so
            // the last matching row in the array supplies the default.
            if(field.defaultValueFromParent){
                dataArray.forEach {dataArrayObject ->
                    val dataObject = dataArrayObject as JsonObject
                    if(dataObject.has(childFieldLocal.defaultValueParentTag) && dataObject.has(childField.childVisibilityKey)){
                        selectedChildKey.forEach { checker ->
                            if(dataObject[childField.childVisibilityKey].asString.equals(checker, true)) {
                                val hasDefaultValueRaw = dataObject[field.defaultValueParentTag].asString
                                childFieldLocal = childFieldLocal.copy(hasDefaultValueRaw = hasDefaultValueRaw)
                            }
                        }
                    }
                }
            }

            // Every child field receives the same list of selected keys as its visibilityValues.
            childFieldLocal.copy(
                mainParent = formField.tag,
                visibilityValues = selectedChildKey
            )
        } as ArrayList

        // hasChildField is recomputed here, so it becomes false when no row matched, which can
        // only happen when allowEmptyChild is set.
        return formField.copy(
            hasChildField = selectedChildKey.isNotEmpty(),
            childField = childField.copy(fields = childFields)
        )
    }
}
