/*
 * Supplies the complaint category list as a one-item Observable, parsed by Gson from a fixed JSON
 * body into ComplainApi.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ComplainApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class ComplainApiTester {

    private ComplainApiTester() {
    }

    /**
     * Yields four categories with ids 1 to 4 in that order, plus success true and a message. The
     * categories key comes before success in the text, which does not matter to Gson because it
     * matches properties by name. Parsing happens at call time, not on subscribe.
     */
    public static Observable<ComplainApi> getComplainCategories() {
        return Observable.just(new Gson().fromJson("" +
                "{\n" +
                "  \"categories\": [\n" +
                "    {\n" +
                "      \"id\": 1,\n" +
                "      \"name\": \"ADMINISTRATION\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 2,\n" +
                "      \"name\": \"IT\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 3,\n" +
                "      \"name\": \"MARKETING\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 4,\n" +
                "      \"name\": \"CUSTOMER\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Categories obtained successfully\"\n" +
                "}", ComplainApi.class));
    }

}
