/*
 * An account number plus its crnNumber and boidNumber, all text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class DematDetail(
    var accountNumber: String = "",
    var crnNumber: String = "",
    var boidNumber: String = ""
)
