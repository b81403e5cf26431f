package com.dalbetra.banksmart.android.core.domain.model

/**
 * The customer's email status and, when it is not verified yet, the address to verify.
 */
data class CustomerEmailStatus(
    var status: EmailStatus = EmailStatus.VERIFIED,
    var emailAddress: String = ""
) {
    val emailStatus: EmailStatus
        get() = status
}
