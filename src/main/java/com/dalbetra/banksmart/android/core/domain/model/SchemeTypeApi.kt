/*
 * Gson-mapped response holding a success flag read from "success", a message and a list of
 * SchemeType entries.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class SchemeTypeApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val schemeType: List<SchemeType> = listOf()
)
