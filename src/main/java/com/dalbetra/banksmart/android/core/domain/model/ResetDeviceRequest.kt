/*
 * Holds the values for a device reset request: login and transaction passwords, device id, detail
 * and types, app registration id, OS type, OTP and activation codes, and two SMS verification
 * flags.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ResetDeviceRequest(
    var username: String = "",
    var password: String = "",
    var txnPassword: String = "",
    var deviceId: String = "",
    var deviceDetail: String = "",
    var deviceIdType: String = "",
    var deviceType: String = "",
    var appRegistrationId: String = "",
    var osType: String = "",
    var otpCode: String = "",
    var activationCode: String = "",
    var smsVerification: Boolean = false,
    var waitingForSmsVerification: Boolean = false
)
