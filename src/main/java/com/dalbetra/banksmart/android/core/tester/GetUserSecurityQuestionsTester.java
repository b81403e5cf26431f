/*
 * Stubs the lookup of a user's security questions. A request map missing either required key gets
 * a failure; otherwise it gets a fixed list of three questions, emitted at once through
 * Observable.just.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi;
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionsKeyValue;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GetUserSecurityQuestionsTester {

    private GetUserSecurityQuestionsTester() {
    }

    public static Observable<SecurityQuestionApi> test(Map<String, Object> requestParams) {
        SecurityQuestionApi securityQuestionApi = new SecurityQuestionApi();

        // Only key presence is tested, so a map with "username" mapped to null still passes. A
        // null requestParams would throw here before any Observable is built.
        if (!requestParams.containsKey("username") || !requestParams.containsKey("deviceId")) {
            securityQuestionApi.setSuccess(false);
            // The failure branch still sets an empty list rather than leaving it unset.
            securityQuestionApi.setQuestions(new ArrayList<>());
            securityQuestionApi.setMessage("Request parameter is missing. Please verify...");
        } else {
            securityQuestionApi.setSuccess(true);
            List<SecurityQuestionsKeyValue> questions = new ArrayList<>();

            SecurityQuestionsKeyValue str1 = new SecurityQuestionsKeyValue();
            str1.setQuestionId("1");
            str1.setQuestion("Which phone number do you remember most from your childhood?");
            SecurityQuestionsKeyValue str2 = new SecurityQuestionsKeyValue();
            str2.setQuestionId("2");
            str2.setQuestion("What was your favorite place to visit as a child?");
            SecurityQuestionsKeyValue str3 = new SecurityQuestionsKeyValue();
            str3.setQuestionId("3");
            str3.setQuestion("What is the name of your favorite pet?");

            // The order of the adds fixes the list order: ids "1", "2", "3".
            questions.add(str1);
            questions.add(str2);
            questions.add(str3);
            securityQuestionApi.setQuestions(questions);

        }

        return Observable.just(securityQuestionApi);
    }

}
