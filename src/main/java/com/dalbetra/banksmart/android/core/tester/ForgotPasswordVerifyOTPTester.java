package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stub for OTP verification that always rejects the token, whatever is passed.
 */
public final class ForgotPasswordVerifyOTPTester {

    private ForgotPasswordVerifyOTPTester() {
    }

    public static Observable<ApiModel> test(Map<String, Object> requestParams) {
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(false);
        apiModel.setMessage("Invalid Token");
        // Result is emitted after the same 3-second delay(...) call used by the other forgot-password
        // stubs.
        return Observable.just(apiModel).delay(3L, TimeUnit.SECONDS);
    }

}
