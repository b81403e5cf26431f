package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stub for the forgot-password update call that always reports failure, for testing the error
 * path.
 */
public final class ForgotPasswordUpdateTester {

    private ForgotPasswordUpdateTester() {
    }

    /**
     * requestParams is never read, so the result is the same whatever is passed, including null.
     */
    public static Observable<ApiModel> test(Map<String, Object> requestParams) {
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(false);
        apiModel.setMessage("Failed");
        // The call delay(3L, SECONDS) on the Observable mimics network latency before the failed
        // result is emitted.
        return Observable.just(apiModel).delay(3L, TimeUnit.SECONDS);
    }

}
