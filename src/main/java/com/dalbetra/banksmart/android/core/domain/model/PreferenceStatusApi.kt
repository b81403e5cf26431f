/*
 * A preference status response; Gson reads the JSON key "success" into isSuccess, next to message,
 * status and alertLanguage.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class PreferenceStatusApi(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var status: String = "",
    var alertLanguage: String = ""
)
