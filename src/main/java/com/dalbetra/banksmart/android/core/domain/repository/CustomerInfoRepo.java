/*
 * Declares customer data access: profile, features, fees, credit score, demat details and user
 * verification come from Observable calls, while token, login info, payment code and credentials
 * are saved through synchronous void methods and read back as Observables. clearData is the other
 * synchronous call.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.FeatureListApi;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CustomerProfileDetailApi;
import com.dalbetra.banksmart.android.core.domain.model.CustomerTxnFeeApi;
import com.dalbetra.banksmart.android.core.domain.model.DematDetail;
import com.dalbetra.banksmart.android.core.domain.model.DematDetailsResponse;
import com.dalbetra.banksmart.android.core.domain.model.LoginApi;
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi;
import com.dalbetra.banksmart.android.core.domain.model.UserData;

import io.reactivex.Observable;

import java.util.Map;

public abstract interface CustomerInfoRepo {
    public abstract Observable<LoginApi> getCustomerInfo();

    public abstract Observable<UserData> getUserData();

    /**
     * Emits the same UserData type as getUserData, so callers can swap one for the other without
     * changing handlers.
     */
    public abstract Observable<UserData> refreshUserData();

    public abstract Observable<FeatureListApi> getCustomerFeatures(Map<String, ? extends Object> params);

    public abstract Observable<CustomerTxnFeeApi> customerTxnFees();

    public abstract Observable<CustomerProfileDetailApi> customerProfileDetail();

    /**
     * Saves login info synchronously; readers get it back through the Observable getters.
     */
    public abstract void saveCustomerInfo(LoginApi loginApi);

    /**
     * Token is saved directly but read back as an Observable stream through getToken.
     */
    public abstract void saveToken(String token);

    public abstract Observable<String> getToken();

    public abstract Observable<String> getUserName();

    public abstract Observable<String> getCreditCardPaymentCode();

    /**
     * Read back through getCreditCardPaymentCode as an Observable.
     */
    public abstract void saveCreditCardPaymentCode(String paymentCode);

    public abstract Observable<ProfileDetailApi> fetchProfileDetails();

    /**
     * Credit score and its history both emit a plain ApiModel.
     */
    public abstract Observable<ApiModel> getCreditScore();

    public abstract Observable<ApiModel> getCreditScoreHistory();

    /**
     * Emits the same ProfileDetailApi as fetchProfileDetails.
     */
    public abstract Observable<ProfileDetailApi> fetchAllCombinedProfileDetails();

    /**
     * Emits a DematDetailsResponse, while getParticularDematDetails takes a parameter map and
     * emits a single DematDetail.
     */
    public abstract Observable<DematDetailsResponse> getDematDetail();

    public abstract Observable<ApiModel> userVerify();

    /**
     * Credentials are a String-to-String map, and getLoginCredentials emits a map of the same
     * type.
     */
    public abstract void saveLoginCredentials(Map<String, String> credentials);

    public abstract Observable<DematDetail> getParticularDematDetails(Map<String, ? extends Object> params);

    public abstract Observable<Map<String, String>> getLoginCredentials();

    public abstract void clearData();
}
