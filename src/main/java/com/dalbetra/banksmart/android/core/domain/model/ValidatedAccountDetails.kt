/*
 * Pairs an account number with its masked form; both default to empty strings.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ValidatedAccountDetails(
    var accountNumber: String = "",
    var maskedAccount: String = ""
)
