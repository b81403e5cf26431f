/*
 * Adapts the shared activation repository base so that three activation calls go through
 * base-class helpers instead of their default paths. Status checks go to the account activation
 * helper, and token checks and MPIN setup go to helpers named for working without a registration
 * id. Each override passes the caller's request map through unchanged and returns the helper's
 * Observable.
 */
package com.dalbetra.banksmart.android.core.data.activation;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi;
import com.dalbetra.banksmart.android.core.router.RouteProvider;
import com.dalbetra.brarilia.android.activation.data.activation.BaseActivationRepoImpl;

import io.reactivex.Observable;

import java.util.Map;

public class V5ActivationRepoImpl extends BaseActivationRepoImpl {

    public V5ActivationRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider, ApplicationConfiguration mApplicationConfiguration) {
        super(mEndpoint, mRouteProvider);
    }

    @Override
    public Observable<CustomerAccountSetupApi> activationStatus(Map<String, Object> req) {
        return accountActivation(req);
    }

    @Override
    public Observable<CustomerAccountSetupApi> activationTokenVerification(Map<String, Object> req) {
        return validateTokenWithoutRegistrationId(req);
    }

    @Override
    public Observable<CustomerAccountSetupApi> setupMPin(Map<String, Object> req) {
        return setupMpinWithoutRegistrationId(req);
    }

}
