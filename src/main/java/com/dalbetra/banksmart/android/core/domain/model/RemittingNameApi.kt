package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults keep a partial response valid: an absent remit list becomes empty and isSuccess stays
 * false.
 */
data class RemittingNameApi(
    @c_2("success")
    val isSuccess : Boolean = false,
    val message : String = "",
    val remitList: List<RemittingName> = emptyList()
)
