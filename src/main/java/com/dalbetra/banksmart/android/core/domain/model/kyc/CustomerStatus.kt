package com.dalbetra.banksmart.android.core.domain.model.kyc

data class CustomerStatus(
    var isSuccess: Boolean = false,
    var message: String = "",
    var status: String = "",
    var kycStatus: String = "",
    var kycRegistrationStatus: String = "",
    var customerStatus: String = "",
    var remarks: String = "",
    var verifiedDate: String = ""
)
