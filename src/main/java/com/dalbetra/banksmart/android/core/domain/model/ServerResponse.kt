/*
 * Gson-mapped server reply: a success flag read from status, a code and a message.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class ServerResponse(
    @field:SerializedName("status")
    val isStatus: Boolean = false,
    val code: String = "",
    val message: String = ""
)
