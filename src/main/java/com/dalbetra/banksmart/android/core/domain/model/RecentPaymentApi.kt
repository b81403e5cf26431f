/*
 * Holds the payment list both nested in data and at top level.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class RecentPaymentApi(
    val data: RecentPayment = RecentPayment(),
    val recentPayments: List<RecentPaymentDetails> = emptyList()
) : ApiModel()
