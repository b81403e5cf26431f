/*
 * Groups reward transaction history entries under one transaction date string.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class FonepayRewardGroup(
    val txnDate : String = "",
    val rewardTxnHistory : List<FonepayRewardsTxnHistory> = emptyList()
)
