/*
 * Supplies canned activity-log responses as ActivityLogApi objects, each emitted once through
 * Observable.just with no delay. successTest parses a fixed JSON document with two log entries
 * through Gson. failureTest builds a failed response by hand with ten identical entries. test
 * ignores its request body and returns a bare failure.
 */
package com.dalbetra.banksmart.android.core.tester;

import android.util.Log;

import com.dalbetra.banksmart.android.core.domain.model.ActivityLog;
import com.dalbetra.banksmart.android.core.domain.model.ActivityLogApi;
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ActivityLogApiTester {
    private ActivityLogApiTester() {
    }

    /**
     * Marks the response failed with a message and session-timeout flag "Y", yet still fills the
     * request-log list, so callers see both the failure flag and rows.
     */
    private static Observable<ActivityLogApi> failureTest() {
        ActivityLogApi activityLogApi = new ActivityLogApi();
        List<ActivityLog> activityLogList = new ArrayList<>();
        activityLogApi.setSuccess(false);
        activityLogApi.setMessage("Gprs Setting Message");
        activityLogApi.setSessionTimeout("Y");
        for (int i = 0; i < 10; i++) {
            ActivityLog activityLog = new ActivityLog();
            // The date starts as the current time. If DateUtils' format cannot parse the text, the
            // ParseException is logged and that entry keeps the current time.
            Date date = new Date();
            try {
                date = DateUtils.getDateFormat().parse("December 12, 2017");
            } catch (ParseException p) {
                Log.e(p.getMessage(), p.getMessage());
            }
            activityLog.setActivityType("Activity Type");
            activityLog.setDescription("Description");
            activityLog.setFeature("Feature");
            activityLog.setFeatureKey("Feature Key");
            activityLog.setRecordedDate(date);
            activityLogList.add(activityLog);
        }
        activityLogApi.setRequestLogs(activityLogList);
        return Observable.just(activityLogApi);
    }

    public static Observable<ActivityLogApi> successTest() {
        String json = "{\n" +
                "  \"requestLogs\": [\n" +
                "    {\n" +
                "      \"description\": \"Congratulations. Scheduled payment added successfully.\",\n" +
                "      \"recordedDate\": \"2021-11-17T13:45:45.447Z\",\n" +
                "      \"activityType\": \"Schedule Payment\",\n" +
                "      \"feature\": \"Schedule Payment\",\n" +
                "      \"featureKey\": \"SP\",\n" +
                "      \"requestStatus\": \"GPRS\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"description\": \"Account details entered could not be verified at the moment. Are you sure you want to proceed?\",\n" +
                "      \"recordedDate\": \"2021-11-17T13:46:28.830Z\",\n" +
                "      \"activityType\": \"Schedule Payment\",\n" +
                "      \"feature\": \"Schedule Payment\",\n" +
                "      \"featureKey\": \"SP\",\n" +
                "      \"requestStatus\": \"GPRS\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Activity login obtained successfully.\"\n" +
                "}";
        // Gson fills the two entries plus success and message from the text; ActivityLogApi fields
        // absent from the JSON keep their defaults.
        return Observable.just(new Gson().fromJson(json, ActivityLogApi.class));
    }

    public static Observable<ActivityLogApi> test(Map<String, String> body) {
        // body is never read; only success is set, so message and request logs stay as
        // ActivityLogApi's constructor leaves them.
        ActivityLogApi activityLogApi = new ActivityLogApi();
        activityLogApi.setSuccess(false);
        return Observable.just(activityLogApi);
    }
}
