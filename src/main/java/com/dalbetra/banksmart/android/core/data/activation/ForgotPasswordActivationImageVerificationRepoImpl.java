/*
 * Forgot-password repository variant that also keeps the verification token from a successful
 * forgot-password response, which the base verifyImage later copies into the security image
 * answer.
 */
package com.dalbetra.banksmart.android.core.data.activation;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.Map;

public class ForgotPasswordActivationImageVerificationRepoImpl extends ForgotPasswordActivationRepoImpl {

    public ForgotPasswordActivationImageVerificationRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider,
                                                             ApplicationConfiguration mApplicationConfiguration) {
        super(mEndpoint, mRouteProvider, mApplicationConfiguration);
    }

    @Override
    protected Observable<CustomerAccountSetupApi> forgotPassword(Map<String, String> formMap) {
        // Only a successful response replaces the stored token; a failed one leaves the previous
        // value in place.
        return super.forgotPassword(formMap).e(response -> {
            if (response.isSuccess()) {
                mVerificationToken = response.getVerificationToken();
            }
            return response;
        });
    }
}
