/*
 * Parses a fixed JSON response with Gson into an ApiModel reporting a successful primary-account
 * change and emits it once through an Observable.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class ChangePrimaryAccountTester {
    private ChangePrimaryAccountTester(){

    }

    public static Observable<ApiModel>changePrimaryAccountTest(){
        // success is true and message reports success, while developerMessage holds refusal text,
        // so which field a screen shows decides what the user reads. sessionTimeout is the string
        // N rather than a boolean.
        String response="{\n" +
                "\"success\": true,\n" +
                "\"status\": 200,\n" +
                "\"code\": 200,\n" +
                "\"message\": \"Congratulation Success.\",\n" +
                "\"link\": \"\",\n" +
                "\"developerMessage\": \"You are not allowed to make select account primary.\",\n" +
                "\"sessionTimeout\": \"N\",\n" +
                "\"askConfirmation\": false,\n" +
                "\"askCitizenshipId\": false\n" +
                "}";
        return Observable.just(new Gson().fromJson(response,ApiModel.class));
    }

}
