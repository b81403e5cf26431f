/*
 * Holds a credit card statement response: a status flag, a message, and both flat statements and
 * card statement groups.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class CreditCardStatementApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val statements: List<Statement> = emptyList(),
    val cardStatementGroups: List<CardStatementGroup> = emptyList()
)
