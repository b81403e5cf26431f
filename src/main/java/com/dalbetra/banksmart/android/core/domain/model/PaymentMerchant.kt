package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Serialized name is "hasChildren", not the property name.
 */
data class PaymentMerchant(
    val code: String = "",
    @field:c_2("hasChildren")
    val isHasChildren: Boolean = false,
    val position: Int = 0
)
