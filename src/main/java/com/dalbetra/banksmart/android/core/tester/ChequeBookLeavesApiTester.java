/*
 * Supplies the cheque-book leaf options as a one-item Observable by parsing a fixed JSON body with
 * Gson into ChequeBookRequestApi.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ChequeBookRequestApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class ChequeBookLeavesApiTester {
    private ChequeBookLeavesApiTester() {
    }

    /**
     * Parsing happens when this method is called, not on subscribe, because Observable.just takes
     * a finished value. The two options, ids 5 and 3, hold their leaf counts as quoted text.
     */
    public static Observable<ChequeBookRequestApi> chequeBookLeaves() {
        return Observable.just(new Gson().fromJson("" +
                "{\n" +
                "\n" +
                "\"success\": true,\n" +
                "\"message\": \"Branch list obtained successfully.\",\n" +
                "\"noOfLeaves\": [\n" +
                "{\n" +
                "\"id\": 5,\n" +
                "\"leaves\": \"10\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": 3,\n" +
                "\"leaves\": \"25\"\n" +
                "}\n" +
                "]\n" +
                "}", ChequeBookRequestApi.class));

    }
}
