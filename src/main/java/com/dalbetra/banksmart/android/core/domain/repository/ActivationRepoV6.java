/*
 * Declares the account activation contract: most steps take a string-keyed parameter map and
 * return an RxJava Observable of CustomerAccountSetupApi or ApiModel, while storeAccountDetails,
 * fetchActivationInfo, getUsername and clearData act synchronously. The interface fixes no call
 * order; callers get each step's result by subscribing to its Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi;
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Account activation steps, mostly returning Observable streams of CustomerAccountSetupApi.
 */
public abstract interface ActivationRepoV6 {
    public abstract Observable<CustomerAccountSetupApi> generateOTP();

    /**
     * The wildcard value type "? extends Object" lets callers pass any Map keyed by String, such
     * as Map<String, String>.
     */
    public abstract Observable<CustomerAccountSetupApi> validateUsername(Map<String, ? extends Object> params);

    /**
     * Returns nothing, so a caller cannot learn through a stream whether the details were stored.
     */
    public abstract void storeAccountDetails(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> validatePassword(Map<String, ? extends Object> params);

    public abstract Observable<CustomerAccountSetupApi> registrationChargeRequest(Map<String, ? extends Object> params);

    public abstract Map<String, Object> fetchActivationInfo();

    public abstract void clearData();

    /**
     * Synchronous read, unlike fetchUsername which returns an Observable stream.
     */
    public abstract String getUsername();

    public abstract Observable<String> fetchUsername();

    public abstract Observable<ApiModel> verifyImage(SecurityAnswerRequest securityAnswerRequest);

    /**
     * Takes Map<String, Object> exactly, unlike the wildcard maps elsewhere, so passing a
     * Map<String, String> here will not compile.
     */
    public abstract Observable<ApiModel> registerUserToWallet(Map<String, Object> params);

    public abstract Observable<CustomerAccountSetupApi> validateToken(Map<String, ? extends Object> params);

    public abstract Observable<CustomerAccountSetupApi> validateAccount(Map<String, ? extends Object> params);

    public abstract Observable<CustomerAccountSetupApi> validateAccountDetails(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> generateOtpAfterSmsVerification(Map<String, ? extends Object> params);

    public abstract Observable<CustomerAccountSetupApi> confirmation(Map<String, ? extends Object> params);
}
