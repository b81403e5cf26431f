/*
 * Gson response model with a success flag (JSON key success), message, type and content, all
 * defaulted.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class HTMLContentApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val type: String = "",
    val content: String = ""
)
