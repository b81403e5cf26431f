/*
 * Customer and KYC status response; under Gson, isSuccess is filled from the JSON key success
 * through SerializedName, and the other fields from keys matching their names.
 */
package com.dalbetra.banksmart.android.core.domain.model.kyc

import com.google.gson.annotations.SerializedName

data class CustomerStatus(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var status: String = "",
    var kycStatus: String = "",
    var kycRegistrationStatus: String = "",
    var customerStatus: String = "",
    var remarks: String = "",
    var verifiedDate: String = "",
    var complete: Double = 0.0
)
