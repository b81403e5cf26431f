/*
 * Gson-mapped Fonepay category response: JSON key success fills isSuccess, and absent fields keep
 * their defaults.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class FonepayCategoryApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val code: String = "",
    val message: String = "",
    val categories: List<FonepayCategory> = emptyList(),
)
