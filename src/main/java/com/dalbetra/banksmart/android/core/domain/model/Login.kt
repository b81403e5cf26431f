/*
 * Gathers everything for a login: credentials, one-time code, device and app details, location,
 * address and booking data.
 */
package com.dalbetra.banksmart.android.core.domain.model

/**
 * Every property is read-only with a default, so copy() is the way to change one field.
 */
data class Login(
    val username: String = "",
    val password: String = "",
    val appRegistrationId: String = "",
    val osType: String = "",
    val deviceId: String = "",
    val date: String = "",
    val deviceDetail: String = "",
    val versionId: String = "",
    val message: String = "",
    val otp: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val countryCode: String = "",
    val countryFlag: String = "",
    val currentAddress: CurrentAddressModel = CurrentAddressModel(),
    val isAccountRenewal: Boolean = false,
    val bookingId: String = "",
    val txnPassword: String = ""
)
