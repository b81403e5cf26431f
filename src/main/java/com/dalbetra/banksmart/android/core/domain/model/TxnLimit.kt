package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TxnLimit(
    var txnCountPerDay: String = "",
    var amountLimitPerTxn: String = "",
    var txnAmountPerDay: String = "",
    var txnAmountPerMonth: String = ""
) : Parcelable
