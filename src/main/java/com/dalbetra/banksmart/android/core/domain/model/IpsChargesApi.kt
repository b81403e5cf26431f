/*
 * Gson maps a charges response here; the JSON key "success" fills isSuccess, with empty defaults.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class IpsChargesApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val slabs: List<IpsCharges> = listOf()
)
