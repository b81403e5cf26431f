/*
 * Statement response with opening and closing balances, a flat statements list and statements
 * grouped by transaction date.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class FullStatementApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val openingBalance: String = "",
    val closingBalance: String = "",
    val statements: List<Statement> = listOf(),
    val fullStatementGroups: List<FullStatementGroup> = listOf(),
    val message: String = "",
    val sessionTimeout: String = ""
)
