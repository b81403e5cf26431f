/*
 * An account number and an account name, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class FonepayPayableAccount(
    var accountNumber: String = "",
    var accountName: String = ""
)
