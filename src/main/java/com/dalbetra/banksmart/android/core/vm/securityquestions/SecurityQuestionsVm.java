/*
 * Drives the security-question screens. Each public method starts a security-questions use-case
 * call and handles the result on the main thread, reporting to the view through public LiveData
 * fields. getLoading() is set true before each call and false at the top of both the result and
 * error handlers, so loading clears before any outcome field fires. The two question fetches share
 * securityQuestionSuccess and securityQuestionFailure, while saving answers reports through its
 * own pair. Every subscription is added to the container from getDisposables().
 */
package com.dalbetra.banksmart.android.core.vm.securityquestions;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest;
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SecurityQuestionsVm extends BaseVm {

    /**
     * Both question fetches emit here, so this field alone does not show which call produced the
     * value.
     */
    public MutableLiveData<SecurityQuestionApi> securityQuestionSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> securityQuestionFailure = new MutableLiveData<>();

    /**
     * Only getUserSelectedSecurityQuestions sets this: true when questions came back, false when
     * the response code is "2".
     */
    public MutableLiveData<Boolean> hasSelectedSecurityImages = new MutableLiveData<>();
    public MutableLiveData<String> noSecurityQuestionMessage = new MutableLiveData<>();

    public MutableLiveData<ApiModel> setSecurityQuestionSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> setSecurityQuestionFailure = new MutableLiveData<>();

    private final SecurityQuestionsUc mSecurityQuestionsUc;

    public SecurityQuestionsVm(SecurityQuestionsUc securityQuestionsUc) {
        mSecurityQuestionsUc = securityQuestionsUc;
    }

    /**
     * A response counts as success only when isSuccess() holds and the question list is non-null
     * and non-empty. A successful response with an empty list still goes to
     * securityQuestionFailure, built from the response message.
     */
    public void getAllSecurityQuestions() {
        getLoading().setValue(true);
        getDisposables().add(mSecurityQuestionsUc.getSecurityQuestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(api -> {
                    getLoading().setValue(false);
                    if (api.isSuccess() && api.getQuestions() != null && !api.getQuestions().isEmpty()) {
                        securityQuestionSuccess.setValue(api);
                    } else {
                        securityQuestionFailure.setValue(getApiModel(api.getMessage()));
                    }
                }, throwable -> {
                    // Call errors are logged and reported through the same failure field as
                    // rejected responses, using the value from getErrorMessage(throwable).
                    Logger.error(throwable);
                    getLoading().setValue(false);
                    securityQuestionFailure.setValue(getErrorMessage(throwable));
                }));
    }

    public void getUserSelectedSecurityQuestions() {
        getLoading().setValue(true);
        getDisposables().add(mSecurityQuestionsUc.getUserSelectedSecurityQuestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(api -> {
                    getLoading().setValue(false);
                    if (api.isSuccess() && api.getQuestions() != null && !api.getQuestions().isEmpty()) {
                        if (api.getQuestions() != null && !api.getQuestions().isEmpty()) {
                            hasSelectedSecurityImages.setValue(true);
                            securityQuestionSuccess.setValue(api);
                        } else {
                            securityQuestionFailure.setValue(getApiModel(api.getMessage()));
                        }
                    } else if (api.getCode().equalsIgnoreCase("2")) {
                        hasSelectedSecurityImages.setValue(false);
                        noSecurityQuestionMessage.setValue(api.getMessage());
                    } else {
                        securityQuestionFailure.setValue(getApiModel(api.getMessage()));
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    getLoading().setValue(false);
                    securityQuestionFailure.setValue(getErrorMessage(throwable));
                }));
    }

    /**
     * Unlike the fetches, a non-success response is handed to setSecurityQuestionFailure as the
     * same model, so observers get the server's own fields.
     */
    public void setSecurityQuestions(SecurityAnswerRequest request) {
        getLoading().setValue(true);
        getDisposables().add(mSecurityQuestionsUc.setSecurityQuestions(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiModel -> {
                    getLoading().setValue(false);
                    if (apiModel.isSuccess()) {
                        setSecurityQuestionSuccess.setValue(apiModel);
                    } else {
                        setSecurityQuestionFailure.setValue(apiModel);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    getLoading().setValue(false);
                    setSecurityQuestionFailure.setValue(getErrorMessage(throwable));
                }));
    }
}
