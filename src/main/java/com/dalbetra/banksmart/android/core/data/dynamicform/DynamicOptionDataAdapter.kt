package com.dalbetra.banksmart.android.core.data.dynamicform

import com.dalbetra.banksmart.android.core.domain.model.DynamicFormField
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable

object DynamicOptionDataAdapter : DynamicDataAdapter {
    override fun adapt(
        gson: Gson,
        formField: DynamicFormField,
        jsonObject: JsonObject
    ): Observable<DynamicFormField> {
        // A response without the configured array key fails here by throwing, before any Observable is
        // built, rather than through an error emission.
        if (!jsonObject.has(formField.responseArrayKey)) throw Exception()
        val dataArray = jsonObject.getAsJsonArray(formField.responseArrayKey)
        // Options are built from the array first, so the child fields are derived from the copy
        // that already carries those options.
        val formData = formField.copy(options = optionsData(formField, dataArray))
        return Observable.just(childFields(formData, dataArray))
    }
}
