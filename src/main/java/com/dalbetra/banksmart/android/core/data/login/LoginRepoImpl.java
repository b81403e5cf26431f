/*
 * Logs a user in and remembers the bank name from the latest login response. login builds the
 * request payload, resolves the "LOGIN" route and calls Endpoint.getLoginApi. Each emitted
 * response has its bank name stored before the model is passed through, and getBankName reads that
 * stored value.
 */
package com.dalbetra.banksmart.android.core.data.login;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.Login;
import com.dalbetra.banksmart.android.core.domain.model.LoginApi;
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo;
import com.dalbetra.banksmart.android.core.helper.StandardEncryption;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.HashMap;

public class LoginRepoImpl extends RepoImpl implements LoginRepo {
    /**
     * Stays null until a login response reaches the map step, and after that keeps the last value
     * seen.
     */
    String bankName;

    public LoginRepoImpl(Endpoint endpoint, RouteProvider routeProvider, ApplicationConfiguration appConfig) {
        this.mEndpoint = endpoint;
        this.mRouteProvider = routeProvider;
        this.mApplicationConfiguration = appConfig;
    }

    @Override
    public Observable<LoginApi> login(Login loginObject) {
        HashMap<String, Object> payload = new HashMap<>();
        // Username, password and device id pass through StandardEncryption.encrypt. The
        // registration id, device detail and version code are sent as given, and osType is fixed
        // to "Android".
        payload.put("userName", StandardEncryption.encrypt(loginObject.getUsername()));
        payload.put("password", StandardEncryption.encrypt(loginObject.getPassword()));
        payload.put("appRegistrationId", loginObject.getAppRegistrationId());
        payload.put("osType", "Android");
        payload.put("deviceId", StandardEncryption.encrypt(loginObject.getDeviceId()));
        payload.put("deviceDetail", loginObject.getDeviceDetail());
        payload.put("versionId", mApplicationConfiguration.getVersionCode());
        return mRouteProvider.getUrl("LOGIN")
                .flatMap(route -> mEndpoint.getLoginApi(route.getUrl(), payload))
                .map(model -> {
                    bankName = model.getBankName();
                    return model;
                });
    }

    @Override
    public String getBankName() {
        return bankName;
    }
}
