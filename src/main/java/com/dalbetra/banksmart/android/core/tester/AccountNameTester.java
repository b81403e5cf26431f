/*
 * Returns canned account-name and card-holder-name responses, each parsed by Gson from a JSON
 * string into ApiModel and emitted once at once through Observable.just.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class AccountNameTester {

    private AccountNameTester() {
    }

    public static Observable<ApiModel> accountNameTester(){
        String dummyResponse="{\n" +
                "  \"success\": \"true\",\n" +
                "  \"accountName\": \"342342352242\"\n" +
                "}";
        // Parsing runs when the method is called, before any subscription, because just receives
        // an already built value.
        return Observable.just(new Gson().fromJson(dummyResponse, ApiModel.class));
    }

    public static Observable<ApiModel> cardHolderNameTester(){
        String dummyResponse="{\n" +
                "  \"success\": \"true\",\n" +
                "  \"cardHolderName\": \"342342352242\"\n" +
                "}";
        return Observable.just(new Gson().fromJson(dummyResponse, ApiModel.class));
    }
}
