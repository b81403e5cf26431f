/*
 * Forwards activation calls to ActivationRepo. setupMPin and activationStatus first add device
 * data from DeviceDetailUc to the caller's map. Token verification and MPIN setup rebuild the repo
 * result as a fresh ApiModel that keeps only its success flag and message.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.activation

import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.repository.ActivationRepo
import io.reactivex.Observable
import io.reactivex.functions.Function3

class ActivationUc(
    private val activationRepo: ActivationRepo,
    private val deviceDetailUc: DeviceDetailUc
) {

    fun generateOTP(): Observable<CustomerAccountSetupApi> {
        return activationRepo.generateOTP()
    }

    fun verifyActivationToken(data: Map<String, Any>): Observable<ApiModel> {
        // The first two destructured components fill isSuccess and message; no other field of the
        // repo result is copied.
        return activationRepo.activationTokenVerification(data).map { (isSuccess, message) ->
            ApiModel().apply {
                this.isSuccess = isSuccess
                this.message = message
            }
        }
    }

    fun setupMPin(requestData: MutableMap<String, Any>): Observable<ApiModel> {
        // zip emits at most once, because the first source has one item, and it emits nothing if
        // deviceModel or deviceId never emits.
        return Observable.zip(
            Observable.just("{}"),
            deviceDetailUc.deviceModel,
            deviceDetailUc.deviceId,
            Function3 { deviceDetail: String, deviceModel: String, deviceId: String ->
                requestData["deviceDetail"] = deviceDetail
                // The caller's own map is changed in place, so it still holds these keys after the
                // call.
                requestData["deviceId"] = deviceId
                requestData["deviceModel"] = deviceModel
                requestData
            }).flatMap { data ->
            activationRepo.setupMPin(data).map { (isSuccess, message) ->
                ApiModel().apply {
                    this.isSuccess = isSuccess
                    this.message = message
                }
            }
        }
    }

    fun passwordValidator(data: Map<String, Any>): Observable<ApiModel> {
        return activationRepo.passwordValidator(data)
    }

    fun activationStatus(requestData: MutableMap<String, Any>): Observable<CustomerAccountSetupApi> {
        // Each emitted device id is written into the caller's map before the status request.
        return deviceDetailUc.deviceId.flatMap { deviceId ->
            requestData["deviceId"] = deviceId
            activationRepo.activationStatus(requestData)
        }
    }

    fun resendOtp(data: Map<String, Any>): Observable<ApiModel> {
        return activationRepo.resendOtp(data)
    }

    fun verifyImage(securityAnswerRequest: SecurityAnswerRequest): Observable<ApiModel> {
        return activationRepo.verifyImage(securityAnswerRequest)
    }
}
