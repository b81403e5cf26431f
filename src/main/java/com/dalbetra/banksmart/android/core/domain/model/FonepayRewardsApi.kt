/*
 * Gson-mapped rewards response with a success flag from JSON key success, a server response,
 * points text and a failure message, plus several history lists that stay empty when their keys
 * are absent.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class FonepayRewardsApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val serverResponse: ServerResponse = ServerResponse(),
    val txnHistory: List<FonepayRewardsTxnHistory> = listOf(),
    val rewardHistory: List<FonepayRewardsTxnHistory> = listOf(),
    val rewardHistoryList: List<FonepayRewardsTxnHistory> = listOf(),
    val rewardHistoryGroups: List<FonepayRewardGroup> = emptyList(),
    val totalPoints: String = "",
    val totalPoint: String = "",
    val failureMessage: String = "",
)
