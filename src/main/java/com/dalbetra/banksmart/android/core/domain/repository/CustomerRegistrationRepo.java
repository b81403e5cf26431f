/*
 * Registration steps: verify a mobile number from a map, generate a token from the login password,
 * store personal details with no result, register with a token, and resend the OTP.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.model.CustomerRegistrationApi;
import io.reactivex.Observable;
import java.util.Map;

public interface CustomerRegistrationRepo {
    Observable<CustomerRegistrationApi> verifyMobile(Map<String, Object> data);
    Observable<CustomerRegistrationApi> generateToken(String loginPassword);
    void storePersonalDetails(Map<String, Object> data);
    Observable<CustomerRegistrationApi> register(String token);
    Observable<CustomerRegistrationApi> resendOTP();
}
