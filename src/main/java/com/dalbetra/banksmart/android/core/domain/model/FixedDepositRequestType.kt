/*
 * Describes a fixed deposit request type, holding its minimum amount as text (default "0") and a
 * list of tenures that defaults to empty.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class FixedDepositRequestType (
    val id: String = "",
    val requestType: String = "",
    val minAmount: String = "0",
    val tenures: List<Tenure> = emptyList()
)
