package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

/**
 * Every field has a default, so fields missing from the response keep these values.
 */
data class CustomerAccountSetupApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val chargeDetail: String = "",
    val status: String = "",
    @SerializedName("askCitizenshipId")
    val isAskCitizenshipId: Boolean = false,
    @SerializedName("blocked")
    val isBlocked: Boolean = false,
    val verificationToken: String = "",
    val code: String = "",
    val activationToken: String = "",
    val activationCode: String = "",
    val userType: String = "",
    val obj: String = "",
    val respCode: Int = 0,
    var attemptLeft: String? = "",
    val respDesc: String = "",
    val refId: Int = 0,
    val messgeObj: String = "",
    val httpStatus: String = "",
    val registrationId: String = "",
    @SerializedName("navigateToCitizenshipId")
    val isNavigateToCitizenshipId: Boolean = false,
    @SerializedName("navigateToDateOfBirth")
    val isNavigateToDateOfBirth: Boolean = false,
    @SerializedName("navigateToContactUs")
    val isNavigateToContactUs: Boolean = false,
    @SerializedName("showAttemptCount")
    val isShowAttemptCount: Boolean = false,
    val smsVerification: String = ""
) {
    fun getAttemptLeftMessage(): String {
        // A null or empty count is written back as "0", so this getter changes the object and later reads
        // see "0".
        if (attemptLeft.isNullOrEmpty()) {
            attemptLeft = "0"
        }
        // Values below 2 take the singular wording, so "1" and "0" both read "attempt left". A
        // value that is not a whole number makes toInt throw NumberFormatException.
        return if (attemptLeft!!.toInt() < 2) {
            "Only $attemptLeft attempt left"
        } else {
            "Only $attemptLeft attempts left"
        }
    }

    /**
     * This is true only when the configuration switch is on and smsVerification equals "Y",
     * ignoring case.
     */
    val verifyUsingSMS: Boolean
        get() = ApplicationConfiguration.enableSmsActivationControl && smsVerification.equals(
            "Y",
            true
        )
}
