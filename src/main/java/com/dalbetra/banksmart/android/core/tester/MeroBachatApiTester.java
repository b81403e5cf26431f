/*
 * Parses fixed JSON login and registration responses into ApiModel with Gson and emits each one
 * after a three-second delay. Each method stands alone and shares no state with the other.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

public class MeroBachatApiTester {

    public static Observable<ApiModel> loginTester() {
        // success is false even though the message text reports a successful login, so any
        // consumer branching on the flag takes the failure path.
        String json =
                "{ \"success\": false," +
                        " \"code\": \"22\"," +
                        " \"message\": \"Login successful\", " +
                        "\"developerMessage\": \"Login is Successful\", " +
                        "\"data\": \"osGvgyL9ZZQwObAwIGkh0J6CdiVb4rnmx3ky4SPSkAxUOGi5voaMmfgLc+c\", " +
                        "\"secretKey\": \"SECRET_KEY_PLACEHOLDER\", " +
                        "\"signature\": \"gJCGMnmrwhYFzXj6JLUwsX3XNBKeTYg7T68PrXpe5CadLFztZARq+ru4dO4Edls7hGVTWgZscxdEVMb5G5ALd9=\" }";
        Gson gson = new Gson();
        // The TypeToken yields the plain ApiModel type; ApiModel is named without type arguments,
        // so this has the same effect as passing ApiModel.class.
        Type objectType = new TypeToken<ApiModel>() {
        }.getType();
        ApiModel loginResponse = gson.fromJson(json, objectType);
        // delay without a scheduler uses RxJava's computation scheduler. Subscribers therefore
        // receive the model on that thread three seconds after subscribing, not on the calling
        // thread.
        return Observable.just(loginResponse).delay(3, TimeUnit.SECONDS);
    }

    public static Observable<ApiModel> registerTester() {
        String json =
                "{ \"success\": true," +
                        " \"code\": \"901\"," +
                        " \"message\": \"User is successfully registered\", " +
                        "\"developerMessage\": \"User is successfully registered\" }";
        // Follows the same parse-and-delay path as login, but with success true and code "901".
        Gson gson = new Gson();
        Type objectType = new TypeToken<ApiModel>() {
        }.getType();
        ApiModel loginResponse = gson.fromJson(json, objectType);
        return Observable.just(loginResponse).delay(3, TimeUnit.SECONDS);
    }
}
