/*
 * An interest payment type and its code, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class InterestPaymentInformation(
    var code: String = "",
    var paymentType: String = ""
)
