/*
 * Groups Statement entries under one transaction date string, empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CardStatementGroup(
    val transactionDate: String = "",
    val statements: List<Statement> = listOf()
)
