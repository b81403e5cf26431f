/*
 * Mutable response holder: the JSON key success maps to isSuccess, beside message, username,
 * loginKey and txnKey.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class Biometric(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var username: String = "",
    var loginKey: String = "",
    var txnKey: String = "",
)
