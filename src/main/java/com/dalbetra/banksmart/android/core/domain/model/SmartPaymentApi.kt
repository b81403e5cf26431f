/*
 * Smart-payment response: a success flag from the JSON key success, a message, and the payments
 * list.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class SmartPaymentApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val smartPayments: List<SmartPayment> = emptyList()
)
