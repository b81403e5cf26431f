/*
 * Activation steps for a customer: status and token checks, OTP generation and resending, password
 * validation, MPIN setup and image verification, each emitting either a CustomerAccountSetupApi or
 * a plain ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi;
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest;
import io.reactivex.Observable;
import java.util.Map;

public interface ActivationRepo {
    Observable<CustomerAccountSetupApi> activationStatus(Map<String, Object> data);
    Observable<CustomerAccountSetupApi> activationTokenVerification(Map<String, Object> data);
    /**
     * Takes no input, so anything it sends comes from the implementation's own state.
     */
    Observable<CustomerAccountSetupApi> generateOTP();
    Observable<ApiModel> passwordValidator(Map<String, Object> data);
    Observable<ApiModel> resendOtp(Map<String, Object> data);
    Observable<CustomerAccountSetupApi> setupMPin(Map<String, Object> data);
    Observable<ApiModel> verifyImage(SecurityAnswerRequest securityAnswerRequest);
}
