package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Status is read from the "status" key into isStatus.
 */
data class ServerResponse(
    @field:c_2("status")
    val isStatus: Boolean = false,
    val code: String = "",
    val message: String = ""
)
