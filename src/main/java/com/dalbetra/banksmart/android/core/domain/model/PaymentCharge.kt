/*
 * Holds a response with a success flag (JSON key "success"), a message and amount, charge and
 * payable-amount figures kept as strings.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class PaymentCharge(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val code: String = "",
    val type: String = "",
    val amount: String = "",
    val charge: String = "",
    val payableAmount: String = ""
)
