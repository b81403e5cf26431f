/*
 * Gson reply model for the server version, with JSON "success" filling isSuccess.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class ServerVersionApi(
    val versionId: Long = 0,
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = ""
)
