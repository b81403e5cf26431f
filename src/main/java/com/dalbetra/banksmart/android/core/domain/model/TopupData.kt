/*
 * Gson-mapped top-up response: the JSON key "success" fills isSuccess, and mobileTopups holds the
 * TopupRegex entries.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class TopupData(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val unicodeMessage: String = "",
    val code: String = "",
    val mobileTopups: List<TopupRegex> = listOf()
)
