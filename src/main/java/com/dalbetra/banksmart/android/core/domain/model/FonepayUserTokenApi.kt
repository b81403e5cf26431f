/*
 * Fonepay user token response: success flag read from JSON key success, plus message, path URL,
 * token, request id and channel.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class FonepayUserTokenApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val pathUrl: String = "",
    val userToken: String = "",
    val requestId: String = "",
    val channel: String = ""
)
