/*
 * Parcelable data class carrying account renewal values between Android components, with each
 * field defaulting to an empty string.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountRenewalModel(
    val username: String = "",
    val password: String = "",
    val message: String = "",
    val bookingId: String = "",
    val type: String = "",
    val amount: String = "",
    val pinValidationMode: String = ""
) : Parcelable
