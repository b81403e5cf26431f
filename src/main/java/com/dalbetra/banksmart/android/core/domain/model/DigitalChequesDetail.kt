/*
 * One digital cheque's code, sender, amount, dates, status, received flag and chequeId; @Parcelize
 * generates the Parcelable code so it can be passed between screens.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DigitalChequesDetail(
    var code: String = "",
    var senderName: String = "",
    var amount: String = "",
    var issueDate: String = "",
    var expiryDate: String = "",
    var status: String = "",
    var isReceivedCheque: Boolean = false,
    var chequeId: String = ""
) : Parcelable
