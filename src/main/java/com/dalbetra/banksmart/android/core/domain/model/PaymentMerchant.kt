/*
 * Gson-mapped merchant: a code, whether it has children, and its position.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class PaymentMerchant(
    val code: String = "",
    @field:SerializedName("hasChildren")
    val isHasChildren: Boolean = false,
    val position: Int = 0
)
