/*
 * Fetches the full security question list and the user's chosen questions and answers, and keeps
 * the answers in memory when the configuration turns off fetching them with the MPIN. Each public
 * call first resolves a route key through RouteProvider, then flatMaps the route's url into the
 * matching Endpoint call. The cached answers are filled by the no-PIN fetch and by the refresh
 * that follows a successful save, and clearData empties them. With
 * fetchSecurityQuestionsAnswersWithMpin on, answer reads skip the cache and always go to the
 * server with the caller's data.
 */
package com.dalbetra.banksmart.android.core.data.securityquestions

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import com.dalbetra.banksmart.android.core.domain.repository.SecurityQuestionsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class SecurityQuestionsRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : SecurityQuestionsRepo {

    /**
     * Holds the last response that was successful and had at least one question. A default
     * SecurityQuestionApi here means there is no usable cache.
     */
    private var userSelectedSecurityQuestionAnswers: SecurityQuestionApi =
        SecurityQuestionApi()

    /**
     * @param data request params sent along with the call
     */
    private fun fetchSecurityQuestionsFromServer(data: Map<String, Any>): Observable<SecurityQuestionApi> {
        // The result is passed straight through and never written to the cache.
        return routeProvider.getUrl("USER_SELECTED_SECURITY_QUESTIONS_ANSWERS")
            .flatMap {
                endpoint.getUserSelectedSecurityQuestionsAnswers(it.url, data)
            }
    }

    private fun fetchSecurityQuestionsFromServerWithoutPin(): Observable<SecurityQuestionApi> {
        return routeProvider.getUrl("USER_SELECTED_SECURITY_QUESTIONS_ANSWERS")
            .flatMap {
                endpoint.getUserSelectedSecurityQuestionsAnswers(it.url)
                    .map { response ->
                        if (response.isSuccess && response.questions.isNotEmpty())
                            userSelectedSecurityQuestionAnswers = response
                        // The response is emitted whether or not it was cached, so callers still
                        // see failures and empty lists.
                        response
                    }
            }
    }

    /**
     * Fire-and-forget: the result is not returned, only stored in the cache, and errors are
     * ignored here.
     */
    @SuppressLint("CheckResult")
    private fun refreshSavedUserQuestions() {
        // take(1) limits the refresh to the first route emitted, so at most one request is made.
        routeProvider.getUrl("USER_SELECTED_SECURITY_QUESTIONS_ANSWERS")
            .take(1)
            .flatMap {
                endpoint.getUserSelectedSecurityQuestionsAnswers(it.url)
            }.subscribe({ response: SecurityQuestionApi ->
                if (response.isSuccess && response.questions.isNotEmpty())
                    userSelectedSecurityQuestionAnswers = response
            }, {
                // The cache keeps its previous value when the refresh fails
            })
    }

    override fun getAllSecurityQuestions(): Observable<SecurityQuestionApi> {
        return routeProvider.getUrl("SECURITY_QUESTIONS")
            .flatMap {
                endpoint.getAllSecurityQuestions(it.url)
            }
    }

    override fun getUserSelectedQuestions(data: Map<String, Any>): Observable<SecurityQuestionApi> {
        return routeProvider.getUrl("USER_SELECTED_SECURITY_QUESTIONS")
            .flatMap {
                endpoint.getUserSelectedSecurityQuestions(it.url, data)
            }
    }

    override fun getUserSelectedQuestionsAnswers(data: Map<String, Any>): Observable<SecurityQuestionApi> {
        val questionsSingle =
            if (!ApplicationConfiguration.fetchSecurityQuestionsAnswersWithMpin) {
                // The cache is used only when it holds a successful, non-empty result. After
                // clearData or a failed fetch, the call goes to the server.
                if (userSelectedSecurityQuestionAnswers.isSuccess &&
                    userSelectedSecurityQuestionAnswers.questions.isNotEmpty()
                ) {
                    Observable.just(userSelectedSecurityQuestionAnswers)
                } else {
                    fetchSecurityQuestionsFromServerWithoutPin()
                }
            } else {
                // With the MPIN flag on, the caller's data is sent on every call and the cache is
                // neither read nor written.
                fetchSecurityQuestionsFromServer(data)
            }
        return questionsSingle
    }


    override fun securityAnswersEnabled(data: Map<String, String>): Observable<ApiModel> {
        return routeProvider.getUrl("SECURITY_ANSWERS_ENABLED")
            .take(1)
            .flatMap {
                endpoint.securityAnswerEnabled(it.url, data)
            }
    }

    override fun setSecurityQuestions(securityAnswerRequest: SecurityAnswerRequest): Observable<ApiModel> {
        return routeProvider.getUrl("POST_SECURITY_ANSWERS")
            .flatMap {
                endpoint.setSecurityQuestions(it.url, securityAnswerRequest).map {
                    // A failed save skips the refresh. The save response is returned either way,
                    // without waiting for the refresh to finish.
                    if (it.isSuccess) {
                        if (!ApplicationConfiguration.fetchSecurityQuestionsAnswersWithMpin) {
                            // Answers are cached when not fetched with the MPIN, so reload them after saving
                            refreshSavedUserQuestions()
                        }
                    }
                    it
                }
            }
    }

    override fun clearData() {
        // After this reset, the next no-MPIN answer read goes to the server.
        userSelectedSecurityQuestionAnswers = SecurityQuestionApi()
    }
}
