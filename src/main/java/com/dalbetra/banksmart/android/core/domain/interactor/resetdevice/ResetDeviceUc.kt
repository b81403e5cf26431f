/*
 * Runs the reset-device flow. A booking call stamps the request with this device's identifier and
 * records who booked and whether SMS verification applies. The reset call then, on success,
 * disables biometrics and wipes cached login and onboarding data. The booked username and SMS flag
 * live in this instance, so getUsername and smsVerificationEnabled only reflect a booking made
 * earlier through the same object.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.resetdevice

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.login.LoginUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.domain.repository.ResetDeviceRepo
import io.reactivex.Observable

class ResetDeviceUc(
    private val resetDeviceRepo: ResetDeviceRepo,
    private val deviceDetailUc: DeviceDetailUc,
    private val appCache: AppCache,
    private val loginUc: LoginUc,
    private val biometricUc: BiometricUc,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Stays empty until a booking succeeds.
     */
    private var userName: String = ""
    private var smsVerificationEnabled : Boolean = false

    /**
     * The single-item just source is zipped with the first device id, so at most one request is
     * built, with deviceDetail set to the literal "{}".
     */
    fun bookResetDeviceId(resetDeviceRequest: ResetDeviceRequest): Observable<ApiModel> =
        Observable.just("{}")
            .zipWith(deviceDetailUc.deviceId) { deviceDetail, deviceId ->
                resetDeviceRequest.copy(
                    deviceDetail = deviceDetail,
                    deviceIdType = "appRegistrationId",
                    deviceType = "Android",
                    deviceId = deviceId
                )
            }
            .flatMap { request -> resetDeviceRepo.bookResetDevice(request).map { response -> response.also {
                if (it.isSuccess) {
                    // Saved only on success, so a failed booking keeps the previous username.
                    userName = request.username
                    if (it.smsVerification.isNotEmpty()) {
                        // The flag follows the answer of the latest booking that carries one.
                        smsVerificationEnabled = it.smsVerification.equals("Y", ignoreCase = true)
                    }
                }
            } } }


    fun resetDeviceId(resetDeviceRequest: ResetDeviceRequest): Observable<ApiModel> =
        Observable.just("{}")
            .zipWith(deviceDetailUc.deviceId) { deviceDetail, deviceId ->
                resetDeviceRequest.copy(
                    deviceDetail = deviceDetail,
                    deviceIdType = "appRegistrationId",
                    deviceType = "Android",
                    deviceId = deviceId
                )
            }
            .flatMap {
                // Failed responses are returned untouched and leave all local state in place.
                resetDeviceRepo.resetDevice(it).map { response ->
                    if (response.isSuccess) {
                        if (biometricUc.isBiometricEnabled) {
                            biometricUc.disableBiometrics()
                            // Marks the response so the caller can tell biometrics were switched
                            // off here.
                            response.isBiometricDisabled = true
                        }
                        appCache.clearCache()
                        appCache.resetKycStatus()
                        loginUc.removeSavedUsername()
                        loginUc.clearOnBoardingStatus()
                        // The stored image entry is blanked rather than removed.
                        sharedPreferences.edit().putString("imageData", "")
                            .apply()
                    }
                    response
                }
            }

    fun resendOtp(): Observable<ApiModel> = resetDeviceRepo.resendOtp()
    fun resetDeviceSendOtp(): Observable<ApiModel> = resetDeviceRepo.resetDeviceSendOtp()
    fun getSmsText(): String {
        return resetDeviceRepo.getSmsText()
    }

    fun getUsername(): String {
        return userName
    }

    fun smsVerificationEnabled(): Boolean {
        // Both the app-wide switch and the last booking answer must allow it; with the switch off
        // this is false whatever the server said.
        return ApplicationConfiguration.enableSmsResetDeviceControl && smsVerificationEnabled
    }
}
