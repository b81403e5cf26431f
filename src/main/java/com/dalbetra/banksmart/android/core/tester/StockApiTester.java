/*
 * Emits a stock response parsed from fixed JSON holding a single quote, with maximum 339, minimum
 * 329 and closing 336. Every rate is written as a quoted string in the JSON.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.StockApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class StockApiTester {
    private StockApiTester() {
    }

    public static Observable<StockApi> test() {
        String json = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Stock Obtained Successfully\",\n" +
                "  \"stock\": [\n" +
                "    {\n" +
                "      \"maximumRate\": \"339\",\n" +
                "      \"minimumRate\": \"329\",\n" +
                "      \"tradedRate\": \"171383\",\n" +
                "      \"closingRate\": \"336\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, StockApi.class));
    }
}
