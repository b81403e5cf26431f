/*
 * One rewards history row: transaction date, narration, amount, points and reward posting date,
 * all text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class FonepayRewardsTxnHistory(
    var txnDate: String = "",
    var narration: String = "",
    var amount: String = "",
    var point: String = "",
    var rewardPostedDate: String = ""
)
