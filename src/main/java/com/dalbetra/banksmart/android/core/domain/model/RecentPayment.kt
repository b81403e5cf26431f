/*
 * Wraps a list of recent payment details, empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class RecentPayment(
    val recentPayments: List<RecentPaymentDetails> = emptyList()
)
