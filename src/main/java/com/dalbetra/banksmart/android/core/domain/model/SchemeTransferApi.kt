/*
 * Gson-mapped response holding a success flag read from "success", a code string and a list of
 * LabelValue schemes.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class SchemeTransferApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val code: String = "",
    val schemes: List<LabelValue> = listOf()
)
