package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Absent fields fall back to failure, no message and an empty stock list.
 */
data class StockApi(
    @a_2 @c_2("success") val isSuccess: Boolean = false,
    @a_2 @c_2("message") val message:String = "",
    @a_2 @c_2("stock") val stockList: List<Stock> = emptyList()
)
