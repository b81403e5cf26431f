/*
 * Response carrying a success flag, a message, KeyValue options and an optional raw JSON object
 * whose shape is left unparsed.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

data class OptionsDataApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val options: List<KeyValue> = emptyList(),
    val data: JsonObject? = null
)
