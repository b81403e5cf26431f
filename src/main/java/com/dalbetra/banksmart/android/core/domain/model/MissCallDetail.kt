/*
 * One miss-call entry parsed by Gson; JSON headerType arrives as an integer and is 0 when absent.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class MissCallDetail(
    @SerializedName("headerType")
    val isHeaderType: Int = 0,
    val name: String = "",
    val number: String = ""
)
