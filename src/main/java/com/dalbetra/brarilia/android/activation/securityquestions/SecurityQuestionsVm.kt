/*
 * Runs the security-question use case calls on an IO thread and delivers each result on the main
 * thread through LiveData. Each call sets loading to true and then back to false on both the
 * result and error paths. It keeps its subscription in disposables. The fetch calls report through
 * securityQuestionSuccess or securityQuestionFailure, with extra LiveData for a code "2" response,
 * while saving reports through setSecurityQuestionSuccess or setSecurityQuestionFailure. Errors
 * are logged and turned into an ApiModel by getErrorMessage before being published.
 */
package com.dalbetra.brarilia.android.activation.securityquestions

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SecurityQuestionsVm(
    private val mSecurityQuestionsUc: SecurityQuestionsUc
) : BaseVm() {

    val securityQuestionSuccess = MutableLiveData<SecurityQuestionApi>()
    val securityQuestionFailure = MutableLiveData<ApiModel>()
    /**
     * Set to true when the user's chosen questions come back, and false when a fetch returns code
     * "2" without them.
     */
    val hasSelectedSecurityImageQuestions = MutableLiveData<Boolean>()
    /**
     * Message from a code "2" response, published alongside hasSelectedSecurityImageQuestions set
     * to false.
     */
    val noSecurityQuestionMessage = MutableLiveData<String>()
    val setSecurityQuestionSuccess = MutableLiveData<ApiModel>()
    val setSecurityQuestionFailure = MutableLiveData<ApiModel>()
    /**
     * Only the answers fetch sets this, for a code "2" response whose resultCode is
     * TRANSACTION_PIN_FAILURE.
     */
    val transactionPinFailure = MutableLiveData<String>()

    fun getAllSecurityQuestions() {
        loading.value = true
        disposables.add(
            mSecurityQuestionsUc.getSecurityQuestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // A response marked successful but with an empty question list still goes to
                    // failure, carrying its own message.
                    if (it.isSuccess && it.questions.isNotEmpty()) {
                        securityQuestionSuccess.value = it
                    } else {
                        securityQuestionFailure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    securityQuestionFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * There are three outcomes: the returned questions, a code "2" response that sets the
     * selection flag to false, or a failure. The data map is passed unchanged to the use case.
     */
    fun getUserSelectedSecurityQuestions(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mSecurityQuestionsUc.getUserSelectedSecurityQuestions(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess && it.questions.isNotEmpty()) {
                        if(!it.questions.isEmpty()) {
                            hasSelectedSecurityImageQuestions.value = true
                            securityQuestionSuccess.value = it
                        } else {
                            securityQuestionFailure.value = getApiModel(it.message)
                        }
                    } else if(it.code.equals("2", true)){
                        hasSelectedSecurityImageQuestions.value = false
                        noSecurityQuestionMessage.value = it.message
                    } else {
                        securityQuestionFailure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    securityQuestionFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Works like getUserSelectedSecurityQuestions, except that a code "2" response is split on
     * resultCode between a transaction PIN failure and no chosen questions.
     */
    fun getUserSelectedSecurityQuestionsAnswers(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mSecurityQuestionsUc.getUserSelectedSecurityQuestionsAnswers(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess && it.questions.isNotEmpty()) {
                        if(!it.questions.isEmpty()) {
                            hasSelectedSecurityImageQuestions.value = true
                            securityQuestionSuccess.value = it
                        } else {
                            securityQuestionFailure.value = getApiModel(it.message)
                        }
                    } else if(it.code.equals("2", true)){
                        // The resultCode match ignores case; any other code "2" result is treated
                        // as no chosen questions.
                        if(it.resultCode.equals("TRANSACTION_PIN_FAILURE", true))
                            transactionPinFailure.value = it.message
                        else {
                            hasSelectedSecurityImageQuestions.value = false
                            noSecurityQuestionMessage.value = it.message
                        }
                    } else{
                        securityQuestionFailure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    securityQuestionFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Only isSuccess decides the outcome. An unsuccessful response is published itself, so the
     * activity's error dialog shows the server's message.
     */
    fun setSecurityQuestions(securityAnswerRequest: SecurityAnswerRequest) {
        loading.value = true
        disposables.add(
            mSecurityQuestionsUc.setSecurityQuestions(securityAnswerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        setSecurityQuestionSuccess.value = it
                    } else {
                        setSecurityQuestionFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    setSecurityQuestionFailure.value = getErrorMessage(it)
                })
        )
    }
}
