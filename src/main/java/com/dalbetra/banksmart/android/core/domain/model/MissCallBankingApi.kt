/*
 * Gson-parsed miss-call banking response carrying a success flag, a message and a list of detail
 * entries.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class MissCallBankingApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val miscallDetail: List<MissCallDetail> = listOf()
)
