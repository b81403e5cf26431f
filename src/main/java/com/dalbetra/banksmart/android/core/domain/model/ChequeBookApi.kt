/*
 * Gson response wrapper holding a success flag, a message and a list of ChequeBook entries.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class ChequeBookApi(
        @SerializedName("success")
        val isSuccess: Boolean = false,
        val message: String = "",
        val chequeBooks: List<ChequeBook> = emptyList()
)
