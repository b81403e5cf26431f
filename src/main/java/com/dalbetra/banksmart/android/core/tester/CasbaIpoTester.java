/*
 * Supplies canned share-offering responses: the result of submitting an application, and a list of
 * offerings with unit limits, prices, dates and status. Each method parses a fixed JSON string
 * with Gson into ApiModel or IpoDetailApi. The result is emitted once, without delay, through an
 * Observable.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.IpoDetailApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class CasbaIpoTester {

    private CasbaIpoTester() {
    }

    public static Observable<ApiModel> applyIpo(){
        // deductLimit and httpStatus are filled only if ApiModel declares fields with those names;
        // Gson skips them otherwise.
        String responseTest = "{\n" +
                "  \"success\" : true,\n" +
                "  \"message\" : \"Dear Sample Customer, Your IPO request has been submitted successfully\",\n" +
                "  \"deductLimit\" : false,\n" +
                "  \"httpStatus\" : \"OK\"\n" +
                "}";
        return Observable.just(new Gson().fromJson(responseTest, ApiModel.class));
    }

    /**
     * Three offerings, two marked OPEN and one CLOSED; status is given apart from the dates, which
     * are text with a time part.
     */
    public static Observable<IpoDetailApi> ipoDetail() {
        // Unit counts and prices are decimal strings, with minimumUnit 10 but maximumUnit 10000.0,
        // so Integer.parseInt would reject the maximum and they must be parsed as decimals.
        // Company names carry leading and trailing spaces that need trimming before display or
        // comparison.
        String responseTest = "{\n" +
                "    \"success\": true,\n" +
                "    \"message\": \"success\",\n" +
                "    \"ipoDetailList\": [\n" +
                "        {\n" +
                "            \"ipoId\": 1,\n" +
                "            \"companyName\": \" Sanima Life Insurance Limited \",\n" +
                "            \"minimumUnit\": \"10\",\n" +
                "            \"maximumUnit\": \"10000.0\",\n" +
                "            \"divisibleUnit\": \"10.0\",\n" +
                "            \"pricePerUnit\": \"100.0\",\n" +
                "            \"startDate\": \"2021-08-15 00:00:00.0\",\n" +
                "            \"endDate\": \"2021-08-15 00:00:00.0\",\n" +
                "            \"shareType\": \"Ordinary Shares\",\n" +
                "             \"status\" : \"OPEN\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"ipoId\": 2,\n" +
                "            \"companyName\": \" Union Life Insurance Company Limited \",\n" +
                "            \"minimumUnit\": \"10\",\n" +
                "            \"maximumUnit\": \"10000.0\",\n" +
                "            \"divisibleUnit\": \"10.0\",\n" +
                "            \"pricePerUnit\": \"100.0\",\n" +
                "            \"startDate\": \"2021-09-25 00:00:00.0\",\n" +
                "            \"endDate\": \"2021-08-10 00:00:00.0\",\n" +
                "            \"shareType\": \"Ordinary Shares\",\n" +
                "            \"status\" : \"CLOSED\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"ipoId\": 3,\n" +
                "            \"companyName\": \" Manakamana Smart Laghubitta Bittiya Sanstha Limited \",\n" +
                "            \"minimumUnit\": \"10\",\n" +
                "            \"maximumUnit\": \"30000.0\",\n" +
                "            \"divisibleUnit\": \"10.0\",\n" +
                "            \"pricePerUnit\": \"100.0\",\n" +
                "            \"startDate\": \"2021-10-05 00:00:00.0\",\n" +
                "            \"endDate\": \"2021-07-05 00:00:00.0\",\n" +
                "            \"shareType\": \"Ordinary Shares\",\n" +
                "            \"status\" : \"OPEN\"\n" +
                "        }\n" +
                "    ]\n" +
                "}";
        return Observable.just(new Gson().fromJson(responseTest, IpoDetailApi.class));
    }
}
