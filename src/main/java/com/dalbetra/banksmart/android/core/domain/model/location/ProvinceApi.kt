/*
 * Province list response whose raw "data" array stays as JSON until provinces() maps it.
 */
package com.dalbetra.banksmart.android.core.domain.model.location

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class ProvinceApi(
    val message: String = "",
    @field:SerializedName(value = "success")
    val iSuccess: Boolean = false,
    val data: JsonArray = JsonArray()
) {

    /**
     * Builds a default Gson on each call and reads the array as Province elements; an empty array
     * gives an empty list.
     */
    fun provinces(): List<Province> {
        return GsonBuilder().create().fromJson(data, Array<Province>::class.java).toList()
    }

}
