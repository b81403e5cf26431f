/*
 * A minimum and a maximum amount, kept as text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class MinMaxAmount(
    var minAmount: String = "",
    var maxAmount: String = ""
)
