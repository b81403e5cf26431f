/*
 * Parcelable holder of a merchant name, account number, code and a list of Field entries.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentDetails(
    val merchantName: String = "",
    val accountNumber: String = "",
    val merchantCode: String = "",
    val fields: List<Field> = emptyList()
) : Parcelable
