/*
 * Three reads emit SecurityQuestionApi, two writes emit ApiModel, and clearData returns nothing.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest;
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi;
import io.reactivex.Observable;
import java.util.Map;

public interface SecurityQuestionsRepo {
    Observable<SecurityQuestionApi> getAllSecurityQuestions();
    Observable<SecurityQuestionApi> getUserSelectedQuestions(Map<String, Object> data);
    Observable<SecurityQuestionApi> getUserSelectedQuestionsAnswers(Map<String, Object> data);
    /**
     * Takes String values, unlike the Object-valued maps the question reads take.
     */
    Observable<ApiModel> securityAnswersEnabled(Map<String, String> data);
    /**
     * Takes a typed SecurityAnswerRequest, not a map.
     */
    Observable<ApiModel> setSecurityQuestions(SecurityAnswerRequest securityAnswerRequest);
    void clearData();
}
