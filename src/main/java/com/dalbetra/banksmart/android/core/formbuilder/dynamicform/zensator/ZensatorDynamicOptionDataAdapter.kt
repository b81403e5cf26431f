/*
 * Turns the JSON data of an option response into a field whose options and child fields are built
 * from the array stored under the field's responseArrayKey.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator

import com.zensator.formbuilder.dynamicform.DynamicFormField
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable

object ZensatorDynamicOptionDataAdapter : ZensatorDynamicDataAdapter {

    override fun adapt(
        gson: Gson,
        formField: DynamicFormField,
        jsonObject: JsonObject
    ): Observable<DynamicFormField> {
        // A missing key throws, and inside filterOptionsData's flatMap this becomes an error of
        // the options stream.
        if (!jsonObject.has(formField.responseArrayKey)) throw Exception()

        val dataArray = jsonObject.getAsJsonArray(formField.responseArrayKey)
        // Options are built first, and the copied field is then passed with the same array to
        // childFields.
        return Observable.just(
            childFields(
                formField.copy(
                    options = optionsData(
                        formField,
                        dataArray
                    )
                ), dataArray = dataArray
            )
        )
    }

}
