/*
 * Gson response listing countries as LabelValue entries. The constructor defaults fill in any
 * fields missing from the JSON.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class CountryApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val code: String = "0",
    val countries: List<LabelValue> = listOf()
)
