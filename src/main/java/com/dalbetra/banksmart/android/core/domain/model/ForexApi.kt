/*
 * Gson-mapped forex response; the JSON key "success" fills isSuccess, and absent fields keep their
 * empty defaults.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class ForexApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val forex: List<Forex> = listOf(),
    val recordedDate: String = "",
    val message: String = "",
    val fromCurrencyCode: String = "",
    val toCurrencyCode: String="",
    val exchangeRate: String="",
)
