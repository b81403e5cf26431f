/*
 * Response envelope for alert logs; JSON "success" fills isSuccess, and entries arrive in
 * responses.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class AlertLogApi(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String=  "",
    var responses: List<AlertLog> = emptyList()
)
