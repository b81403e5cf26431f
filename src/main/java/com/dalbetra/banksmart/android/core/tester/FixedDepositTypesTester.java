/*
 * Supplies the fixed deposit request types as a one-item Observable, parsed by Gson from a fixed
 * JSON body into FixedDepositRequestTypeApi when the method is called.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class FixedDepositTypesTester {
    private FixedDepositTypesTester() {
    }

    /**
     * Three types come back with ids 1 to 3: New, Renew, and Renew with additional amount. The
     * first two are single words while the third is a phrase, so labels must allow for the longer
     * text.
     */
    public static Observable<FixedDepositRequestTypeApi> fixedDepositTypes(){
        return Observable.just(new Gson().fromJson("" +
                "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Fixed Deposit Types Loaded Successfully\",\n" +
                "  \"requestTypes\": [\n" +
                "    {\n" +
                "      \"id\": 1,\n" +
                "      \"requestType\": \"New\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 2,\n" +
                "      \"requestType\": \"Renew\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 3,\n" +
                "      \"requestType\": \"Renew with additional amount\"\n" +
                "    }\n" +
                "  ]\n" +
                "}",FixedDepositRequestTypeApi.class));
    }
}
