/*
 * A response with a success flag, a message and three purpose lists, each empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * purpose and items both hold RemitPurpose values.
 */
data class PaymentPurposeApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val paymentPurposes: List<PaymentPurposes> = emptyList(),
    val purpose: List<RemitPurpose> = emptyList(),
    val items: List<RemitPurpose> = emptyList(),
)
