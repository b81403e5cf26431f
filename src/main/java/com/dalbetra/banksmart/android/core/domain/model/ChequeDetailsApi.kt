/*
 * Gson response wrapper holding a success flag read from the JSON key "success", a message and a
 * Cheque list.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class ChequeDetailsApi(
        @SerializedName("success")
        val isSuccess: Boolean = false,
        val message: String = "",
        val cheques: List<Cheque> = emptyList()
)
