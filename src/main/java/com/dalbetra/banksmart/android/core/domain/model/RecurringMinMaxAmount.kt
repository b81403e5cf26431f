/*
 * A minimum and a maximum amount, kept as text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class RecurringMinMaxAmount(
    var minAmount: String = "",
    var maxAmount: String = ""
)
