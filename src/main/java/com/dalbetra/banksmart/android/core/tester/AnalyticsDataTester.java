/*
 * Fakes the balance-analytics endpoint. test reads the request body's accountNumber and returns
 * either a "Data not found" failure or a fixed thirty-day balance series parsed by Gson into
 * AnalyticsData. Both paths emit one item through Observable.just at once, with no delay and no
 * error signal. Callers can tell the outcomes apart only by the success flag and the contents.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.AnalyticsData;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Map;

public final class AnalyticsDataTester {

    /**
     * Private, so the class is used only through its static methods.
     */
    private AnalyticsDataTester() {
    }

    /**
     * The failure case is built by hand with only success and message set. Title, balances and
     * daily entries keep AnalyticsData's construction defaults, so screens reading them must cope
     * with unset values.
     */
    private static Observable<AnalyticsData> nullTest() {
        AnalyticsData analyticsData = new AnalyticsData();
        analyticsData.setSuccess(false);
        analyticsData.setMessage("Data not found");
        return Observable.just(analyticsData);
    }

    /**
     * Only the accountNumber entry of body is read, and every other key is ignored. A null body
     * throws NullPointerException at the first get. A missing key counts as no match and leads to
     * the success data.
     */
    public static Observable<AnalyticsData> test(Map<String, String> body) {
        // The null check runs first, so equals is never called on null. The match is exact and
        // case-sensitive, and this one account number is the only way to reach the failure
        // response.
        if (body.get("accountNumber") != null && body.get("accountNumber").equals("KLVMNX962599")) {
            return nullTest();
        }

        // Thirty entries, one per consecutive day, with xaxis numbered "1" to "30". yaxis holds
        // the balance without separators, while openingBalance and closingBalance use a comma. The
        // series matches the totals: yaxis starts at 2942.67, the opening balance, then falls by
        // 1303.00 to 1639.67 at xaxis 13. It rises by 1200.00 to 2839.67 at xaxis 23 and ends
        // there at the closing balance, a net fall of 103.00. Every value is a JSON string, so its
        // Java type depends on AnalyticsData's fields.
        String data = "{\n" +
                "  \"title\": \"Balance Summary of last 30 days\",\n" +
                "  \"openingBalance\": \"2,942.67\",\n" +
                "  \"closingBalance\": \"2,839.67\",\n" +
                "  \"dailyBalances\": [\n" +
                "    {\n" +
                "      \"day\": \"2021-10-19\",\n" +
                "      \"xaxis\": \"1\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-20\",\n" +
                "      \"xaxis\": \"2\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-21\",\n" +
                "      \"xaxis\": \"3\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-22\",\n" +
                "      \"xaxis\": \"4\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-23\",\n" +
                "      \"xaxis\": \"5\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-24\",\n" +
                "      \"xaxis\": \"6\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-25\",\n" +
                "      \"xaxis\": \"7\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-26\",\n" +
                "      \"xaxis\": \"8\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-27\",\n" +
                "      \"xaxis\": \"9\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-28\",\n" +
                "      \"xaxis\": \"10\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-29\",\n" +
                "      \"xaxis\": \"11\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-30\",\n" +
                "      \"xaxis\": \"12\",\n" +
                "      \"yaxis\": \"2942.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-10-31\",\n" +
                "      \"xaxis\": \"13\",\n" +
                "      \"yaxis\": \"1639.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-01\",\n" +
                "      \"xaxis\": \"14\",\n" +
                "      \"yaxis\": \"1639.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-02\",\n" +
                "      \"xaxis\": \"15\",\n" +
                "      \"yaxis\": \"1639.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-03\",\n" +
                "      \"xaxis\": \"16\",\n" +
                "      \"yaxis\": \"1639.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-04\",\n" +
                "      \"xaxis\": \"17\",\n" +
                "      \"yaxis\": \"1639.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-05\",\n" +
                "      \"xaxis\": \"18\",\n" +
                "      \"yaxis\": \"1639.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-06\",\n" +
                "      \"xaxis\": \"19\",\n" +
                "      \"yaxis\": \"1639.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-07\",\n" +
                "      \"xaxis\": \"20\",\n" +
                "      \"yaxis\": \"1639.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-08\",\n" +
                "      \"xaxis\": \"21\",\n" +
                "      \"yaxis\": \"1639.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-09\",\n" +
                "      \"xaxis\": \"22\",\n" +
                "      \"yaxis\": \"1639.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-10\",\n" +
                "      \"xaxis\": \"23\",\n" +
                "      \"yaxis\": \"2839.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-11\",\n" +
                "      \"xaxis\": \"24\",\n" +
                "      \"yaxis\": \"2839.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-12\",\n" +
                "      \"xaxis\": \"25\",\n" +
                "      \"yaxis\": \"2839.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-13\",\n" +
                "      \"xaxis\": \"26\",\n" +
                "      \"yaxis\": \"2839.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-14\",\n" +
                "      \"xaxis\": \"27\",\n" +
                "      \"yaxis\": \"2839.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-15\",\n" +
                "      \"xaxis\": \"28\",\n" +
                "      \"yaxis\": \"2839.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-16\",\n" +
                "      \"xaxis\": \"29\",\n" +
                "      \"yaxis\": \"2839.67\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"day\": \"2021-11-17\",\n" +
                "      \"xaxis\": \"30\",\n" +
                "      \"yaxis\": \"2839.67\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Transaction Statistics Obtained Successfully.\"\n" +
                "}";

        // A new Gson parses the whole document on every call, before subscription. A malformed
        // edit to the string therefore throws from test itself instead of reaching subscribers as
        // an onError.
        return Observable.just(new Gson().fromJson(data, AnalyticsData.class));
    }
}
