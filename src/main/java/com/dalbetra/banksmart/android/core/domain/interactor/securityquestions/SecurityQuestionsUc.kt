/*
 * Keeps the user's selected security questions in a one-slot replay cache and passes the other
 * security-question calls straight to the repository. getUserSelectedSecurityQuestions starts a
 * background fetch only while the cache holds no value, then returns the subject itself, so
 * callers get either the cached value or the one still on its way. clearData resets the repository
 * and the cache together.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.securityquestions

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import com.dalbetra.banksmart.android.core.domain.repository.SecurityQuestionsRepo
import com.dalbetra.banksmart.android.core.utils.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

class SecurityQuestionsUc(
        private val securityQuestionsRepo: SecurityQuestionsRepo
) {

    /**
     * A size of 1 means late subscribers get only the latest value, and hasValue reports whether
     * any fetch has pushed something yet.
     */
    private var securityQuestionApiReplaySubject: ReplaySubject<SecurityQuestionApi> = ReplaySubject
            .createWithSize(1)

    @SuppressLint("CheckResult")
    private fun refreshUserSecurityAnswers(data: Map<String, Any>) {
        // The subscription is never kept or disposed, and the value is pushed into the subject on
        // an io thread.
        securityQuestionsRepo.getUserSelectedQuestions(data).subscribeOn(Schedulers.io()).subscribe(
                {
                    securityQuestionApiReplaySubject.onNext(it)
                }, {
            Logger.error(it)
            // On failure an empty SecurityQuestionApi is pushed, so subscribers still get a value,
            // and the subject is then replaced so that the next call fetches again.
            securityQuestionApiReplaySubject.onNext(SecurityQuestionApi())
            securityQuestionApiReplaySubject = ReplaySubject.createWithSize(1)
        }
        )
    }

    fun setSecurityQuestions(securityAnswerRequest: SecurityAnswerRequest): Observable<ApiModel> =
            securityQuestionsRepo
                    .setSecurityQuestions(securityAnswerRequest)
                    .map {
                        it.isSuccess
                        it
                    }

    fun getUserSelectedSecurityQuestions(data: Map<String, Any>): ReplaySubject<SecurityQuestionApi> {
        // While a fetch is still running, the subject has no value yet, so a second call starts
        // another fetch; once a value is cached, the data passed in is ignored.
        if (!securityQuestionApiReplaySubject.hasValue()) refreshUserSecurityAnswers(data)
        return securityQuestionApiReplaySubject
    }

    fun clearData() {
        securityQuestionsRepo.clearData()
        // Anyone still holding the old subject receives nothing more, so callers must call
        // getUserSelectedSecurityQuestions again after clearing.
        securityQuestionApiReplaySubject = ReplaySubject.createWithSize(1)
    }

    fun getSecurityEnabled(data: Map<String, String>): Observable<ApiModel> = securityQuestionsRepo.securityAnswersEnabled(data)

    fun getSecurityQuestions(): Observable<SecurityQuestionApi> = securityQuestionsRepo.getAllSecurityQuestions()

    fun getUserSelectedQuestions(data: Map<String, Any>): Observable<SecurityQuestionApi> = securityQuestionsRepo.getUserSelectedQuestions(data)

    fun getUserSelectedSecurityQuestionsAnswers(data: Map<String, Any>): Observable<SecurityQuestionApi> = securityQuestionsRepo.getUserSelectedQuestionsAnswers(data)
}
