package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The customer's limits and usage for one feature (TxnLimitApi.txnLimits), in the order TransactionLimitBottomSheet,
 * its one reader, destructures them: the count is a number, the amounts come as grouped strings ("10,000").
 */
@Parcelize
data class TxnLimit(
    var countLimit: Int = 0,
    var maxAmount: String = "0",
    var dailyAmountLimit: String = "0",
    var countUsed: String = "0",
    var dailyAmountUsed: String = "0",
    var monthAmountUsed: String = "0",
    var monthAmountLimit: String = "0",
    var minAmount: String = "0"
) : Parcelable
