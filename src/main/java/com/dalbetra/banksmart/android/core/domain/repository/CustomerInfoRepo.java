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

import io.reactivex.l_2;

import java.util.Map;

/**
 * Customer profile, token, credentials and credit score access.
 */
public abstract interface CustomerInfoRepo {
    public abstract l_2<LoginApi> getCustomerInfo();

    public abstract l_2<UserData> getUserData();

    /**
     * Refresh variant of getUserData with the same return type.
     */
    public abstract l_2<UserData> refreshUserData();

    public abstract l_2<FeatureListApi> getCustomerFeatures(Map<String, ? extends Object> params);

    public abstract l_2<CustomerTxnFeeApi> customerTxnFees();

    public abstract l_2<CustomerProfileDetailApi> customerProfileDetail();

    /**
     * Saves login info synchronously; readers get it back through the l_2 getters.
     */
    public abstract void saveCustomerInfo(LoginApi loginApi);

    /**
     * Token is saved directly but read back as an l_2 stream through getToken.
     */
    public abstract void saveToken(String token);

    public abstract l_2<String> getToken();

    public abstract l_2<String> getUserName();

    public abstract l_2<String> getCreditCardPaymentCode();

    public abstract void saveCreditCardPaymentCode(String paymentCode);

    public abstract l_2<ProfileDetailApi> fetchProfileDetails();

    public abstract l_2<ApiModel> getCreditScore();

    public abstract l_2<ApiModel> getCreditScoreHistory();

    /**
     * Combined profile fetch, separate from fetchProfileDetails.
     */
    public abstract l_2<ProfileDetailApi> fetchAllCombinedProfileDetails();

    public abstract l_2<DematDetailsResponse> getDematDetail();

    public abstract l_2<ApiModel> userVerify();

    /**
     * Credentials are stored as a string map and read back through getLoginCredentials.
     */
    public abstract void saveLoginCredentials(Map<String, String> credentials);

    public abstract l_2<DematDetail> getParticularDematDetails(Map<String, ? extends Object> params);

    public abstract l_2<Map<String, String>> getLoginCredentials();

    /**
     * Clears stored customer data, with no return value.
     */
    public abstract void clearData();
}
