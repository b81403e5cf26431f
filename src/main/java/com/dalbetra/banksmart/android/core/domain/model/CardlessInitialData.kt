/*
 * Gson-mapped cardless withdrawal limits and divisor, all strings that callers must parse; message
 * and charge may be null.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class CardlessInitialData(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String? = null,
    val cardlessMinAmount: String = "",
    val cardlessMaxAmount: String = "",
    val cardlessDivisibleBy: String = "",
    val chargeAmount: String? = null
)
