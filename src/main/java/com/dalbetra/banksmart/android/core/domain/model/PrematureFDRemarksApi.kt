/*
 * Gson response carrying remarks as LabelValue pairs; the JSON key "success" fills isSuccess.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class PrematureFDRemarksApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val data: List<LabelValue> = emptyList()
)
