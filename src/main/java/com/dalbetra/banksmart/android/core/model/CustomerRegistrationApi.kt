package com.dalbetra.banksmart.android.core.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of the customer registration steps (verify mobile, generate OTP, register): the
 * outcome, its message and the registration id the later steps send back.
 */
data class CustomerRegistrationApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val registrationId: String = "",
)
