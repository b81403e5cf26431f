/*
 * Returns a failed transaction-password change for any input: success false with code 200 and a
 * missing-parameter message, emitted after 2 seconds, so callers must check success rather than
 * the code.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ChangeTxnPasswordTester {
    private ChangeTxnPasswordTester() {
    }

    public static Observable<ApiModel> test(Map<String, Object> data) {
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(false);
        apiModel.setCode(200);
        apiModel.setMessage("Request parameter is missing. Please verify...");
        return Observable.just(apiModel).delay(2, TimeUnit.SECONDS);
    }
}
