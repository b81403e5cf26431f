/*
 * Supplies the e-commerce card activation reply as a one-item Observable, parsed by Gson into
 * ApiModel when the method is called.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class EcommerceCardActivationTester {
    private EcommerceCardActivationTester() {
    }

    /**
     * Only success and message are present, so every other ApiModel property keeps its default.
     */
    public static Observable<ApiModel> ecommerceCardActivation(){
        return Observable.just(new Gson().fromJson("" +
                "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Your Application for ECommerce Activation Request has been received. We will notify you after your request is activated\"\n" +
                "}",ApiModel.class));
    }
}
