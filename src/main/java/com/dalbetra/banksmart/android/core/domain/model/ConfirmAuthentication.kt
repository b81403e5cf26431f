package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmAuthentication(
    var transactionPassword: String = "",
    var type: String = ""
) : Parcelable {
    /**
     * The status code of a transaction password that was flagged as invalid ("ITP"); empty
     * otherwise. It is the type the authentication screen gives such a confirmation.
     */
    val invalidTransactionPassword: String
        get() = type
}
