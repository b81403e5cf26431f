/*
 * Concrete activation repository that adds a "type" field to outgoing forms before handing them to
 * the shared base flow. For token verification, password validation, OTP resend and MPIN setup it
 * writes REGISTRATION when the activationType stored by an earlier activationStatus call matches
 * it ignoring case, and ACTIVATION otherwise, including while activationType is still empty or
 * null. Status checks, call initiation, call acknowledgement and OTP generation pass straight
 * through unchanged.
 */
package com.dalbetra.banksmart.android.core.data.activation;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class ActivationRepoImpl extends BaseActivationRepoImpl {

    public ActivationRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider,
                              ApplicationConfiguration mApplicationConfiguration) {
        super(mEndpoint, mRouteProvider, mApplicationConfiguration);
    }

    /**
     * Delegates unchanged; the base call resets mRegistrationId and fills activationType, and the
     * type choices in the other overrides depend on that value.
     */
    @Override
    public Observable<CustomerAccountSetupApi> activationStatus(Map<String, String> formMap) {
        return super.activationStatus(formMap);
    }

    @Override
    public Observable<CustomerAccountSetupApi> activationTokenVerification(Map<String, String> formMap) {
        // Example: a status response of "registration" gives type REGISTRATION, while "ACTIVATION"
        // or the initial empty string gives ACTIVATION. The formMap is written in place, so the
        // caller's map also gains the key.
        if (activationType != null && activationType.equalsIgnoreCase(BaseActivationRepoImpl.REGISTRATION)) {
            formMap.put("type", BaseActivationRepoImpl.REGISTRATION);
        } else {
            formMap.put("type", BaseActivationRepoImpl.ACTIVATION);
        }
        return super.activationTokenVerification(formMap);
    }

    @Override
    public Observable<CustomerAccountSetupApi> callAcknowledge(Map<String, Object> formMap) {
        return super.callAcknowledge(formMap);
    }

    @Override
    public Observable<CustomerAccountSetupApi> callInitiation(Map<String, Object> formMap) {
        return super.callInitiation(formMap);
    }

    @Override
    public Observable<CustomerAccountSetupApi> generateOTP() {
        return super.generateOTP();
    }

    @Override
    public Observable<ApiModel> passwordValidator(Map<String, String> formMap) {
        if (activationType != null && activationType.equalsIgnoreCase(BaseActivationRepoImpl.REGISTRATION)) {
            formMap.put("type", BaseActivationRepoImpl.REGISTRATION);
        } else {
            formMap.put("type", BaseActivationRepoImpl.ACTIVATION);
        }
        return super.passwordValidator(formMap);
    }

    @Override
    public Observable<ApiModel> resendOtp(Map<String, Object> formMap) {
        // Same choice as above; the base resendOtp then adds challengeToken and username to this
        // same map.
        if (activationType != null && activationType.equalsIgnoreCase(BaseActivationRepoImpl.REGISTRATION)) {
            formMap.put("type", BaseActivationRepoImpl.REGISTRATION);
        } else {
            formMap.put("type", BaseActivationRepoImpl.ACTIVATION);
        }
        return super.resendOtp(formMap);
    }

    @Override
    public Observable<CustomerAccountSetupApi> setupMPin(Map<String, String> formMap) {
        // The type is set before the base setupMPin, which adds device and credential fields to
        // the same map.
        if (activationType != null && activationType.equalsIgnoreCase(BaseActivationRepoImpl.REGISTRATION)) {
            formMap.put("type", BaseActivationRepoImpl.REGISTRATION);
        } else {
            formMap.put("type", BaseActivationRepoImpl.ACTIVATION);
        }
        return super.setupMPin(formMap);
    }
}
