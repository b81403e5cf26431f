package com.dalbetra.banksmart.android.core.domain.model

/**
 * A purpose of remittance: the iRemit list sends id and purposeType, the eSewa list code and
 * reason.
 */
data class PaymentPurposes(
    var id: Int? = null,
    var purposeType: String = "",
    var code: String = "",
    var reason: String = ""
)
