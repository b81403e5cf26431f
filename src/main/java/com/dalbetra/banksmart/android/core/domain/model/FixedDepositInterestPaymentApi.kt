/*
 * Holds the interest-payment response: a success flag, a message and the payment entries, all
 * defaulting to empty values.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class FixedDepositInterestPaymentApi(
    val success: Boolean = false,
    val message: String = "",
    val interestPayments: List<InterestPaymentInformation> = emptyList()
)
