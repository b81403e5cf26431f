/*
 * Holds a loan-against-fixed-deposit result that by default reports failure with a message, and
 * keeps all rates and amounts as strings.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class LoanAgainstFixedDeposit(
    val success: Boolean = false,
    val message: String = "Your request could not be processed",
    val baseRate: String = "",
    val additionalRate: String = "",
    val finalRate: String = "",
    val charge: String = "",
    val maxLoanAmount: String = "",
    val minLoanAmount: String = "",
    val fdLoanMultipleAmount: String = ""
)
