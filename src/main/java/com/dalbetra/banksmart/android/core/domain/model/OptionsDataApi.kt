package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2
import com.google.gson.JsonObject as n_2

/**
 * The data field stays null when the response omits it.
 */
data class OptionsDataApi(
    @c_2("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val options: List<KeyValue> = emptyList(),
    val data: n_2? = null
)
