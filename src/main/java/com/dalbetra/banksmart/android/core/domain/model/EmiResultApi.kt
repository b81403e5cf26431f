/*
 * An EMI calculation result: a success flag, then the EMI, monthly, total payable, interest and
 * rate values, all as text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class EmiResultApi(
    var isSuccess: Boolean = false,
    var emiAmount: String = "",
    var monthlyEmiValue: String = "",
    var totalAmountToBePaid: String = "",
    var totalInterest: String = "",
    var interestRate: String = ""
)
