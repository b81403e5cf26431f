/*
 * Counters response whose isSuccess comes from the JSON "success" key; neaCounters defaults to
 * empty.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class NeaCountersApi(
    @SerializedName("success")
    val isSuccess: Boolean = false, val message: String = "", val neaCounters: List<NeaCounters> = listOf()

)
