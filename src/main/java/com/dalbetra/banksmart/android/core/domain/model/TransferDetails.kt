/*
 * A transfer's account holder, account number, bank code, mobile number, service code and amount;
 * @Parcelize supplies the Parcelable code.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferDetails(
    var accountHolderName: String = "",
    var accountNumber: String = "",
    var bankCode: String = "",
    var mobileNumber: String = "",
    var serviceCode: String = "",
    var amount: String = ""
) : Parcelable
