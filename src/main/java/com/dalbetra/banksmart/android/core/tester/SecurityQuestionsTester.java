/*
 * Fakes the security-question calls for fetching questions and submitting answers. test chooses,
 * based on its key, between a not-found result and a parsed list of seven questions.
 * testSetQuestion emits the same success model parsed from JSON on every call. All results are
 * created per call and emitted once through Observable.just.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest;
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class SecurityQuestionsTester {
    private SecurityQuestionsTester() {
    }

    /**
     * Builds the not-found case directly: success is false and the message says no data was found.
     * The question list is left at whatever SecurityQuestionApi initializes it to.
     */
    private static Observable<SecurityQuestionApi> nullTest() {
        SecurityQuestionApi securityQuestionApi = new SecurityQuestionApi();
        securityQuestionApi.setSuccess(false);
        securityQuestionApi.setMessage("Data not found");
        return Observable.just(securityQuestionApi);
    }

    /**
     * testKey must be non-null because equals is called on it. Only the exact, case-sensitive
     * string "test" selects the not-found path. Any other value, including "Test", returns the
     * question list.
     */
    public static Observable<SecurityQuestionApi> test(String testKey) {
        if (testKey.equals("test")) {
            return nullTest();
        } else {
            // Seven questions with ids 1 to 7 share the same question text. The count and code
            // fields are read from the JSON as given and are not derived from the list.
            String json = "{\n" +
                    "\"questions\": [\n" +
                    "{\n" +
                    "\"questionId\": 1,\n" +
                    "\"question\": \"https://cdn1.iconfinder.com/data/icons/web-page-and-iternet/90/Web_page_and_internet_icons-14-512.png\"\n" +
                    "},\n" +
                    "{\n" +
                    "\"questionId\": 2,\n" +
                    "\"question\": \"https://cdn1.iconfinder.com/data/icons/web-page-and-iternet/90/Web_page_and_internet_icons-14-512.png\"\n" +
                    "},\n" +
                    "{\n" +
                    "\"questionId\": 3,\n" +
                    "\"question\": \"https://cdn1.iconfinder.com/data/icons/web-page-and-iternet/90/Web_page_and_internet_icons-14-512.png\"\n" +
                    "},\n" +
                    "{\n" +
                    "\"questionId\": 4,\n" +
                    "\"question\": \"https://cdn1.iconfinder.com/data/icons/web-page-and-iternet/90/Web_page_and_internet_icons-14-512.png\"\n" +
                    "},\n" +
                    "{\n" +
                    "\"questionId\": 5,\n" +
                    "\"question\": \"https://cdn1.iconfinder.com/data/icons/web-page-and-iternet/90/Web_page_and_internet_icons-14-512.png\"\n" +
                    "},\n" +
                    "{\n" +
                    "\"questionId\": 6,\n" +
                    "\"question\": \"https://cdn1.iconfinder.com/data/icons/web-page-and-iternet/90/Web_page_and_internet_icons-14-512.png\"\n" +
                    "},\n" +
                    "{\n" +
                    "\"questionId\": 7,\n" +
                    "\"question\": \"https://cdn1.iconfinder.com/data/icons/web-page-and-iternet/90/Web_page_and_internet_icons-14-512.png\"\n" +
                    "}\n" +
                    "],\n" +
                    "\"count\": 5,\n" +
                    "\"code\": 2,\n" +
                    "\"success\": true,\n" +
                    "\"message\": \"Security Question retrived successfully.\"\n" +
                    "}";
            return Observable.just(new Gson().fromJson(json, SecurityQuestionApi.class));
        }
    }

    /**
     * Emits a success model with status and code 200, plus flags such as sessionTimeout "N" and
     * blocked "Y" given as strings. The request argument does not affect the output.
     */
    public static Observable<ApiModel> testSetQuestion(SecurityAnswerRequest securityAnswer) {
        String json = "{\n" +
                "  \"success\": true,\n" +
                "  \"status\": 200,\n" +
                "  \"code\": 200,\n" +
                "  \"message\": \"Security Question has been set\",\n" +
                "  \"link\": \"\",\n" +
                "  \"developerMessage\": \"Security Question has been set\",\n" +
                "  \"sessionTimeout\": \"N\",\n" +
                "  \"blocked\": \"Y\",\n" +
                "  \"askConfirmation\": false,\n" +
                "  \"askCitizenshipId\": false\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, ApiModel.class));
    }
}
