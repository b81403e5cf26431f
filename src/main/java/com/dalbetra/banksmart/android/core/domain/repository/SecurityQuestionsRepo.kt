package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import io.reactivex.Observable

interface SecurityQuestionsRepo {
    fun getAllSecurityQuestions(): Observable<SecurityQuestionApi>
    fun getUserSelectedQuestions(data: Map<String, Any>): Observable<SecurityQuestionApi>
    fun getUserSelectedQuestionsAnswers(data: Map<String, Any>): Observable<SecurityQuestionApi>
    fun securityAnswersEnabled(data: Map<String, String>): Observable<ApiModel>
    fun setSecurityQuestions(securityAnswerRequest: SecurityAnswerRequest): Observable<ApiModel>
    fun clearData()
}
