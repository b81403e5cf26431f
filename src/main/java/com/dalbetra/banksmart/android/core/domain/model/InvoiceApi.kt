/*
 * Gson model for a history response: a success flag, a message, and InvoiceHistory entries, all
 * defaulting to false or empty when keys are missing.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The list is read from "paymentHistory", "fundTransferHistory" or "invoiceHistory", so one class
 * serves all three response shapes.
 */
data class InvoiceApi(
    @Expose
    @SerializedName("success")
    val isSuccess: Boolean = false,

    @Expose
    @SerializedName("message")
    val message: String = "",

    @Expose
    @SerializedName("paymentHistory", alternate = ["fundTransferHistory", "invoiceHistory"])
    val invoiceHistory: List<InvoiceHistory> = emptyList()
)
