/*
 * Turns JSON response data into form field content. Implementers supply adapt, which emits the
 * updated field as an Observable. The two default helpers read a JsonArray of objects. childFields
 * gathers visibility strings from entries whose trigger key matches the configured value, then
 * copies the child fields with those strings and any defaults taken from the parent data.
 * optionsData maps each entry to a key/value option.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator

import com.zensator.formbuilder.data.ZensatorKeyValue
import com.zensator.formbuilder.dynamicform.DynamicChildFormField
import com.zensator.formbuilder.dynamicform.DynamicFormField
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import com.google.gson.Gson

interface ZensatorDynamicDataAdapter {

    /**
     * The only member without a default body, so implementers decide how the JsonObject becomes
     * the emitted field.
     */
    fun adapt(
        gson: Gson,
        formField: DynamicFormField,
        data: JsonObject,
    ): Observable<DynamicFormField>

    fun childFields(
        formField: DynamicFormField,
        dataArray: JsonArray
    ): DynamicFormField {
        // Child fields are built only when the field declares them or already carries some
        if (formField.hasChildField || formField.childField?.fields?.isEmpty() == false) {
            val source = formField.childField!!
            // These three key names from the child configuration drive both the matching and the
            // default lookups below.
            val keyToLookFor = source.keyToAddChildFields
            val visibilityKey = source.childVisibilityKey
            val valueToLookFor = source.valueToAddChildFields
            val childVisibility = ArrayList<String>()
            dataArray.forEach { dataObject ->
                val data = dataObject.asJsonObject
                if (data.has(keyToLookFor) && data.has(visibilityKey) && data[keyToLookFor].asString == valueToLookFor) {
                    childVisibility.add(data[visibilityKey].asString)
                }
            }
            // If empty children are allowed, processing continues and hasChildField ends up false.
            if (!source.allowEmptyChild && childVisibility.isEmpty()) {
                throw Exception()
            }
            val newChildFields = formField.childField!!.fields.map {
                var field = it
                // Because field is reassigned on every match, the last matching entry's value
                // becomes the default.
                if (it.defaultValueFromParent == true) {
                    dataArray.forEach { dataObject ->
                        val data = dataObject.asJsonObject
                        if (data.has(field.defaultValueParentTag) && data.has(visibilityKey)) {
                            childVisibility.forEach { visibility ->
                                if (data[visibilityKey].asString.equals(visibility, true)) {
                                    val updatedDefaultValue = data[field.defaultValueParentTag].asString
                                    field = field.copy(defaultValue = updatedDefaultValue)
                                }
                            }
                        }
                    }
                }
                // Every child gets the parent's tag and the full visibility list.
                field.copy(
                    tag = formField.tag,
                    childVisibilityValues = childVisibility
                )
            }
            return formField.copy(
                hasChildField = childVisibility.isNotEmpty(),
                childField = formField.childField!!.copy(fields = newChildFields)
            )
        }
        return formField
    }

    fun optionsData(formField: DynamicFormField, dataArray: JsonArray): List<ZensatorKeyValue> {
        val options = ArrayList<ZensatorKeyValue>()
        dataArray.forEach { dataObject ->
            val data = dataObject.asJsonObject
            // One entry missing either tag aborts the whole list, unlike childFields, which skips
            // such entries. A value "Acct" with suffix "-1" yields "Acct-1".
            if (data.has(formField.responseKeyTag) && data.has(formField.responseValueTag)) {
                options.add(
                    ZensatorKeyValue(
                        key = data[formField.responseKeyTag].asString,
                        value = if (formField.appendInResponseValue.isNotEmpty()) {
                            "${data[formField.responseValueTag].asString}${formField.appendInResponseValue}"
                        } else data[formField.responseValueTag].asString
                    )
                )
            } else {
                throw Exception()
            }
        }
        return options
    }

}
