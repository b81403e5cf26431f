/*
 * Gson response wrapper pairing a success flag, read from the JSON key "success", with a message
 * and a ChequeStopReasonTypes list.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class ChequeStopReasonApi(
        @SerializedName("success")
        val isSuccess: Boolean = false,
        val message: String = "",
        val chequeStopReasonTypes: List<ChequeStopReasonTypes> = emptyList()
)
