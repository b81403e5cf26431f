/*
 * One mini statement row: transaction id, dates, particulars, type, amount, balance and an
 * isAmountShown flag; @Parcelize generates the Parcelable code.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MiniStatement(
    var tranId: String = "",
    var txnDate: String = "",
    var particular: String = "",
    var txnType: String = "",
    var amount: String = "",
    var isAmountShown: Boolean = false,
    var date: String = "",
    var balance: String = ""
) : Parcelable
