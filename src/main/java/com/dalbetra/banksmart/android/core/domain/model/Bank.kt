package com.dalbetra.banksmart.android.core.domain.model

/**
 * A bank that SMS banking can hold accounts of: its code and name.
 */
data class Bank(
    var bankCode: String = "",
    var bankName: String = ""
)
