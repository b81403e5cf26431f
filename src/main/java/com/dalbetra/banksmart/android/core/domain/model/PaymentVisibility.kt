/*
 * Three flags: show saved payments, show recent payments and hide all, each false by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class PaymentVisibility(
    var showSavedPayment: Boolean = false,
    var showRecentPayment: Boolean = false,
    var hideAll: Boolean = false
)
