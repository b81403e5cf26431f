/*
 * Simulates complaint submission by checking that the parameter map carries a required set of
 * keys. It then emits either a success model or a "parameter missing" model after a two-second
 * delay. test delegates to the logged-in variant, and the other variant checks a different key
 * set.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class PostComplainTester {

    private PostComplainTester() {
    }

    /**
     * Only key presence is tested, not values, so an empty string still passes. A map lacking, for
     * example, "emailAddress" yields success false with the missing-parameter message.
     */
    private static Observable<ApiModel> featureComplainTest(Map<String, Object> parameterMap) {
        ApiModel apiModel = new ApiModel();
        if(parameterMap.containsKey("customerAddress") && parameterMap.containsKey("emailAddress")
            && parameterMap.containsKey("complainDetail") && parameterMap.containsKey("customerMobileNumber")
            && parameterMap.containsKey("customerName") && parameterMap.containsKey("complainCategoryId")) {
            apiModel.setSuccess(true);
            apiModel.setMessage("Success");
        } else {
            apiModel.setSuccess(false);
            apiModel.setMessage("Request parameter is missing. Please verify...");
        }

        // Both branches share the same two-second delay, so timing alone does not reveal the
        // outcome.
        return Observable.just(apiModel).delay(2, TimeUnit.SECONDS);
    }

    public static Observable<ApiModel> test(Map<String, Object> parameterMap) {
        return featureComplainTest(parameterMap);
    }

    /**
     * Expects "mobileNumber" and "name" where the logged-in variant expects "customerMobileNumber"
     * and "customerName". The other four required keys are the same.
     */
    private static Observable<ApiModel> withoutLoginComplainTest(Map<String, Object> parameterMap){
        ApiModel apiModel = new ApiModel();
        if(parameterMap.containsKey("customerAddress") && parameterMap.containsKey("emailAddress")
                && parameterMap.containsKey("complainDetail") && parameterMap.containsKey("mobileNumber")
                && parameterMap.containsKey("name") && parameterMap.containsKey("complainCategoryId")) {
            apiModel.setSuccess(true);
            apiModel.setMessage("Success");
        } else {
            apiModel.setSuccess(false);
            apiModel.setMessage("Request parameter is missing. Please verify...");
        }

        return Observable.just(apiModel).delay(2, TimeUnit.SECONDS);
    }

}
