/*
 * Activation repository that also serves the forgot-password flow. A status form carrying a
 * forgotPassword key goes to the forgot-password route and raises mForgotPassword, while any other
 * form clears the flag and runs the normal status flow. While the flag is set, token verification,
 * password validation, OTP resend and MPIN setup all tag their forms with type FORGOT_PASSWORD;
 * otherwise they choose REGISTRATION or ACTIVATION. Call initiation, acknowledgement and
 * registrationInformation pass through to the base.
 */
package com.dalbetra.banksmart.android.core.data.activation;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class ForgotPasswordActivationRepoImpl extends BaseActivationRepoImpl {

    public ForgotPasswordActivationRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider,
                                            ApplicationConfiguration mApplicationConfiguration) {
        super(mEndpoint, mRouteProvider, mApplicationConfiguration);
    }

    @Override
    public Observable<CustomerAccountSetupApi> activationStatus(Map<String, String> formMap) {
        // Only the key's presence matters, not its value; the flag is cleared on the normal path
        // and set by forgotPassword on the other.
        if (formMap.containsKey("forgotPassword")) {
            return forgotPassword(formMap);
        } else {
            mForgotPassword = false;
            return super.activationStatus(formMap);
        }
    }

    @Override
    public Observable<CustomerAccountSetupApi> activationTokenVerification(Map<String, String> formMap) {
        if (mForgotPassword) {
            formMap.put("type", BaseActivationRepoImpl.FORGOT_PASSWORD);
        } else {
            if (activationType != null && activationType.equalsIgnoreCase(BaseActivationRepoImpl.REGISTRATION)) {
                formMap.put("type", BaseActivationRepoImpl.REGISTRATION);
            } else {
                formMap.put("type", BaseActivationRepoImpl.ACTIVATION);
            }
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

    /**
     * Stores the username and sets the flag whatever the response's success flag, so later steps
     * switch to FORGOT_PASSWORD even after a failed request.
     */
    protected Observable<CustomerAccountSetupApi> forgotPassword(Map<String, String> formMap) {
        return mRouteProvider.getUrl("FORGOT_PASSWORD").a(1L)
                .b(route -> mEndpoint.forgotPassword(route.getUrl(), formMap))
                .e(response -> {
                    mUsername = formMap.get("username");
                    mForgotPassword = true;
                    return response;
                });
    }

    @Override
    public Observable<ApiModel> passwordValidator(Map<String, String> formMap) {
        // Unlike the token step, registration is detected here by a non-empty mRegistrationId
        // rather than by activationType; activationStatus resets the id, so it reflects only the
        // current normal flow.
        if (mForgotPassword) {
            formMap.put("type", BaseActivationRepoImpl.FORGOT_PASSWORD);
        } else if (mRegistrationId != null && !mRegistrationId.isEmpty()) {
            formMap.put("type", BaseActivationRepoImpl.REGISTRATION);
        } else {
            formMap.put("type", BaseActivationRepoImpl.ACTIVATION);
        }
        return super.passwordValidator(formMap);
    }

    @Override
    public byte[] registrationInformation() {
        return super.registrationInformation();
    }

    @Override
    public Observable<ApiModel> resendOtp(Map<String, Object> formMap) {
        if (mForgotPassword) {
            formMap.put("type", BaseActivationRepoImpl.FORGOT_PASSWORD);
        } else if (activationType.equalsIgnoreCase(BaseActivationRepoImpl.REGISTRATION)) {
            formMap.put("type", BaseActivationRepoImpl.REGISTRATION);
        } else {
            formMap.put("type", BaseActivationRepoImpl.ACTIVATION);
        }
        return super.resendOtp(formMap);
    }

    @Override
    public Observable<CustomerAccountSetupApi> setupMPin(Map<String, String> formMap) {
        // Example: after a normal status reply of REGISTRATION that stored an id, type is
        // REGISTRATION; after a later forgot-password request it is FORGOT_PASSWORD even though
        // that id remains.
        if (mForgotPassword) {
            formMap.put("type", BaseActivationRepoImpl.FORGOT_PASSWORD);
        } else if (mRegistrationId != null && !mRegistrationId.isEmpty()) {
            formMap.put("type", BaseActivationRepoImpl.REGISTRATION);
        } else {
            formMap.put("type", BaseActivationRepoImpl.ACTIVATION);
        }
        return super.setupMPin(formMap);
    }
}
