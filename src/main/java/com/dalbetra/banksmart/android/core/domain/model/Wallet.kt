/*
 * Wallet response read by Gson, mapping JSON "success" to isSuccess; only redirectionUrl lacks a
 * default.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class Wallet(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val code: String = "",
    val redirectionUrl: String,
    val userToken: String = ""
)
