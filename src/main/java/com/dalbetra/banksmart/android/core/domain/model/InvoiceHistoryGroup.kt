/*
 * Pairs one transactionDate with the InvoiceHistory entries under it, both defaulting to empty.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InvoiceHistoryGroup(
    @Expose
    @SerializedName("transactionDate")
    val transactionDate : String = "",
    val invoiceHistoryList: List<InvoiceHistory> = emptyList()
)
