/*
 * Builds a fixed charge-slab response from a JSON literal, parses it with Gson into an
 * IpsChargesApi and returns it as a single-item RxJava Observable. Each call parses the literal
 * again, so every caller gets a new object and calls share no state.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.IpsChargesApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class IpsChargesTester {

    /**
     * The class only offers a static method, so the private constructor keeps it from being
     * instantiated.
     */
    private IpsChargesTester() {
    }

    public static Observable<IpsChargesApi> test() {
        // Four slabs whose bounds touch, because each maxAmount equals the next minAmount (500,
        // 5000, 50000). An amount of exactly 500.0 therefore sits on the edge of two slabs, and
        // which charge applies depends on how the consumer compares the bounds.
        String response = "{  \n" +
                "   \"slabs\":[  \n" +
                "      {  \n" +
                "         \"minAmount\":1.0,\n" +
                "         \"maxAmount\":500.0,\n" +
                "         \"charge\":2.0,\n" +
                "         \"description\":\"Up to NPR 500.0\",\n" +
                "         \"charges\":\"NPR 2.0\"\n" +
                "      },\n" +
                "      {  \n" +
                "         \"minAmount\":500.0,\n" +
                "         \"maxAmount\":5000.0,\n" +
                "         \"charge\":5.0,\n" +
                "         \"description\":\"Up to NPR 5000.0\",\n" +
                "         \"charges\":\"NPR 5.0\"\n" +
                "      },\n" +
                "      {  \n" +
                "         \"minAmount\":5000.0,\n" +
                "         \"maxAmount\":50000.0,\n" +
                "         \"charge\":10.0,\n" +
                "         \"description\":\"Up to NPR 50000.0\",\n" +
                "         \"charges\":\"NPR 10.0\"\n" +
                "      },\n" +
                "      {  \n" +
                "         \"minAmount\":50000.0,\n" +
                "         \"maxAmount\":2000000.0,\n" +
                "         \"charge\":15.0,\n" +
                "         \"description\":\"Up to NPR 2000000.0\",\n" +
                "         \"charges\":\"NPR 15.0\"\n" +
                "      }\n" +
                "   ],\n" +
                "   \"success\":true\n" +
                "}";

        Gson gson = new Gson();
        // Parsing runs eagerly, before anyone subscribes, because Observable.just takes a value
        // that is already built. A malformed literal would throw here rather than reach
        // subscribers as an error event.
        return Observable.just(gson.fromJson(response, IpsChargesApi.class));
    }

}
