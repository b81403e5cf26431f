/*
 * Groups Statement entries under one transactionDate string, as nested in
 * FullStatementApi.fullStatementGroups.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FullStatementGroup(
    @Expose
    @SerializedName("transactionDate")
    val transactionDate: String = "",
    val statements: List<Statement> = listOf()
)
