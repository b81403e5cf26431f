package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi;
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest;

import io.reactivex.l_2;

import java.util.Map;

/**
 * Account activation steps, mostly returning l_2 streams of CustomerAccountSetupApi.
 */
public abstract interface ActivationRepoV6 {
    public abstract l_2<CustomerAccountSetupApi> generateOTP();

    public abstract l_2<CustomerAccountSetupApi> validateUsername(Map<String, ? extends Object> params);

    /**
     * Stores details locally with no return stream; fetchActivationInfo reads back a map
     * synchronously.
     */
    public abstract void storeAccountDetails(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> validatePassword(Map<String, ? extends Object> params);

    public abstract l_2<CustomerAccountSetupApi> registrationChargeRequest(Map<String, ? extends Object> params);

    public abstract Map<String, Object> fetchActivationInfo();

    /**
     * Clears stored activation state; call after activation ends so later flows do not reuse it.
     */
    public abstract void clearData();

    /**
     * Synchronous read, unlike fetchUsername which returns an l_2 stream.
     */
    public abstract String getUsername();

    public abstract l_2<String> fetchUsername();

    public abstract l_2<ApiModel> verifyImage(SecurityAnswerRequest securityAnswerRequest);

    public abstract l_2<ApiModel> registerUserToWallet(Map<String, Object> params);

    public abstract l_2<CustomerAccountSetupApi> validateToken(Map<String, ? extends Object> params);

    public abstract l_2<CustomerAccountSetupApi> validateAccount(Map<String, ? extends Object> params);

    public abstract l_2<CustomerAccountSetupApi> validateAccountDetails(Map<String, ? extends Object> params);

    /**
     * Separate OTP generation for the path after SMS verification; it takes params, unlike
     * generateOTP.
     */
    public abstract l_2<ApiModel> generateOtpAfterSmsVerification(Map<String, ? extends Object> params);

    public abstract l_2<CustomerAccountSetupApi> confirmation(Map<String, ? extends Object> params);
}
