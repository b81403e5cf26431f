/*
 * Wraps a stock response: a success flag, a message and the Stock quotes read from the JSON key
 * stock.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StockApi(
    @Expose @SerializedName("success") val isSuccess: Boolean = false,
    @Expose @SerializedName("message") val message:String = "",
    @Expose @SerializedName("stock") val stockList: List<Stock> = emptyList()
)
