/*
 * Gson target for the initial recurring-deposit tenure response. JSON "success" maps to isSuccess,
 * and absent fields default to false, empty values or a new MinMaxAmount.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class RecurringAccountTenureInitialApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val tenures: List<RecurringTenureInitialData> = listOf(),
    val initialDepositMinAmount: String = "",
    val initialDepositMaxAmount: String = "",
    val amountMultipleOf: String = "",
    val recurringDepositAmountLimit: MinMaxAmount = MinMaxAmount(),
)
