/*
 * Fakes the schedule-payment calls. One method decides success or failure from the request map and
 * delegates to ApiModelTester. The other emits a fixed list of one scheduled payment parsed from
 * JSON.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SchedulePaymentApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Map;

public final class SchedulePaymentApiTester {

    private SchedulePaymentApiTester() {
    }

    public static Observable<ApiModel> schedulePaymentResponseTest(Map<String, Object> parameter) {
        // Both values are cast to String, so a non-String value under either key throws
        // ClassCastException. An absent key gives null, which is treated as no match.
        String arrayName = (String) parameter.get("name");
        String merchantCode = (String) parameter.get("amount");
        // && binds tighter than ||, so failure is chosen when the name is exactly "Force Fail" or,
        // independently, when the amount is exactly "666". For example, name "Rent" with amount
        // "666" still fails, and both comparisons are case-sensitive.
        if (arrayName != null && arrayName.equals("Force Fail") || (merchantCode != null && merchantCode.equals("666")))
            return ApiModelTester.failureResponse();

        return ApiModelTester.test();
    }

    /**
     * Emits one yearly schedule whose three payment parameters are ordered 1 to 3. The map
     * argument does not influence the result.
     */
    public static Observable<SchedulePaymentApi> test(Map<String, String> parameter) {
        String json = "{\n" +
                "  \"success\": true,\n" +
                "  \"schedulePaymentResponse\": [\n" +
                "    {\n" +
                "      \"name\": \"seon\",\n" +
                "      \"id\": 3394,\n" +
                "      \"fromAccount\": \"5487854869524001\",\n" +
                "      \"toAccount\": \"0108010021916\",\n" +
                "      \"nextPaymentDate\": \"2022-03-17 13:46:00\",\n" +
                "      \"scheduleType\": \"YEARLY\",\n" +
                "      \"amount\": \"100.0\",\n" +
                "      \"formattedAmount\": \"100.00\",\n" +
                "      \"paymentParameterList\": [\n" +
                "        {\n" +
                "          \"parameterOrder\": 1,\n" +
                "          \"parameterName\": \"Bank Code\",\n" +
                "          \"paymentParameter\": \"GLBBNPKA\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"parameterOrder\": 2,\n" +
                "          \"parameterName\": \"Payee Account\",\n" +
                "          \"paymentParameter\": \"0108010021916\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"parameterOrder\": 3,\n" +
                "          \"parameterName\": \"Receiver Name\",\n" +
                "          \"paymentParameter\": \"Arjun Karki\"\n" +
                "        }\n" +
                "      ],\n" +
                "      \"schedulePaymentTypeCode\": \"IBT\",\n" +
                "      \"active\": \"Y\",\n" +
                "      \"merchantName\": \"Sample Interbank\",\n" +
                "      \"merchantCode\": \"FPIBT\",\n" +
                "      \"remarks\": \"arjun\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, SchedulePaymentApi.class));
    }
}
