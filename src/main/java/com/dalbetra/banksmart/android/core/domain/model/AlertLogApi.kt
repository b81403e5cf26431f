package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Response wrapper; responses defaults to an empty list.
 */
data class AlertLogApi(
    @c_2("success")
    var isSuccess: Boolean = false,
    var message: String=  "",
    var responses: List<AlertLog> = emptyList()
)
