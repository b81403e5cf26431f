/*
 * Carries state through a reset-device flow. bookResetDevice encrypts the device id, may prefix
 * the username with a stored country code, books at BOOK_RESET_DEVICE and, on success, saves the
 * sent request, plus any activation code, for later calls. resendOtp and resetDeviceSendOtp resend
 * that saved request, and resetDevice may merge it with a new OTP. Until a booking succeeds, these
 * calls work with a default ResetDeviceRequest().
 */
package com.dalbetra.brarilia.android.login.data.resetdevice

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.domain.repository.ResetDeviceRepo
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ResetDeviceRepoImpl(
        private val endpoint: Endpoint,
        private val routeProvider: RouteProvider,
        private val sharedPreferences: SharedPreferences
) : ResetDeviceRepo {

    /**
     * Holds the last successfully booked request, with its device id already encrypted.
     */
    private var resetDeviceRequest = ResetDeviceRequest()

    /**
     * Stays empty unless a booking succeeds while SMS reset control is enabled.
     */
    private var smsText = ""

    override fun getSmsText(): String {
        return smsText
    }

    override fun bookResetDevice(resetDeviceRequest: ResetDeviceRequest): Observable<ApiModel> {
        var finalResetDeviceRequest = resetDeviceRequest.copy(deviceId = StandardEncryption.encrypt(resetDeviceRequest.deviceId))

        if (sharedPreferences.contains("COUNTRY_CODE")) {
            // The "+" is stripped, so a stored "+44" and username "7000" give "447000"; the prefix
            // is added to the caller's original username.
            val code = sharedPreferences.getString("COUNTRY_CODE", "977")!!
            finalResetDeviceRequest = finalResetDeviceRequest.copy(username = "${code.replace("+", "")}${resetDeviceRequest.username}")
        }

        // Only the route lookup is retried, so a failed booking call is not resent.
        return routeProvider.getUrl("BOOK_RESET_DEVICE")
                .retry(1)
                .flatMap { route ->
                    endpoint.bookResetDeviceId(route.url, finalResetDeviceRequest)
                            .map { apiModel ->
                                if (ApplicationConfiguration.enableSmsResetDeviceControl) {
                                    // A missing activation code is stored as an empty string;
                                    // smsText becomes "ACT " followed by the code.
                                    finalResetDeviceRequest = finalResetDeviceRequest.copy(activationCode = apiModel.activationCode ?: "")
                                    smsText = "ACT ${apiModel.activationCode}"
                                }
                                // Saved inside map, so it happens only after the endpoint emits; a
                                // failed booking leaves the earlier saved request in place.
                                this.resetDeviceRequest = finalResetDeviceRequest
                                apiModel
                            }
                }
    }

    override fun resendOtp(): Observable<ApiModel> {
        return routeProvider.getUrl("BOOK_RESET_DEVICE")
                .retry(1)
                .flatMap { endpoint.bookResetDeviceId(it.url, resetDeviceRequest) }
    }

    override fun resetDevice(resetDevice: ResetDeviceRequest): Observable<ApiModel> {
        val finalResetDeviceRequest =
                when {
                    // If either the saved or the incoming request has smsVerification set, the
                    // saved request is reused with the new encrypted device id and OTP. Otherwise
                    // the incoming request is sent with only its device id encrypted.
                    resetDeviceRequest.smsVerification -> resetDeviceRequest.copy(deviceId = StandardEncryption.encrypt(resetDevice.deviceId), otpCode = resetDevice.otpCode)
                    resetDevice.smsVerification -> resetDeviceRequest.copy(deviceId = StandardEncryption.encrypt(resetDevice.deviceId), otpCode = resetDevice.otpCode)
                    else -> resetDevice.copy(deviceId = StandardEncryption.encrypt(resetDevice.deviceId))
                }

        return routeProvider.getUrl("RESET_DEVICE")
                .retry(1)
                .flatMap { endpoint.resetDeviceId(it.url, finalResetDeviceRequest) }
    }

    override fun resetDeviceSendOtp(): Observable<ApiModel> {
        return routeProvider.getUrl("RESET_DEVICE_SEND_OTP")
                .retry(1)
                .flatMap { endpoint.resetDeviceId(it.url, resetDeviceRequest) }
    }
}
