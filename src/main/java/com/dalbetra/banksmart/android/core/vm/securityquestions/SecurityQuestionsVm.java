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

/**
 * Loads the full question list, loads the questions the user already picked, and submits answers;
 * each call raises loading until its request ends.
 */
public class SecurityQuestionsVm extends BaseVm {

    public MutableLiveData<SecurityQuestionApi> securityQuestionSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> securityQuestionFailure = new MutableLiveData<>();

    public MutableLiveData<Boolean> hasSelectedSecurityImages = new MutableLiveData<>();
    public MutableLiveData<String> noSecurityQuestionMessage = new MutableLiveData<>();

    public MutableLiveData<ApiModel> setSecurityQuestionSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> setSecurityQuestionFailure = new MutableLiveData<>();

    private final SecurityQuestionsUc mSecurityQuestionsUc;

    public SecurityQuestionsVm(SecurityQuestionsUc securityQuestionsUc) {
        mSecurityQuestionsUc = securityQuestionsUc;
    }

    public void getAllSecurityQuestions() {
        loading.b(true);
        disposables.b(mSecurityQuestionsUc.getSecurityQuestions()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(api -> {
                    loading.b(false);
                    // A successful response with a null or empty question list is still reported
                    // as a failure, using the server message.
                    if (api.isSuccess() && api.getQuestions() != null && !api.getQuestions().isEmpty()) {
                        securityQuestionSuccess.b(api);
                    } else {
                        securityQuestionFailure.b(getApiModel(api.getMessage()));
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    // Loading is cleared on the error path too, so the progress indicator never
                    // stays on after a network error.
                    loading.b(false);
                    securityQuestionFailure.b(getErrorMessage(throwable));
                }));
    }

    public void getUserSelectedSecurityQuestions() {
        loading.b(true);
        disposables.b(mSecurityQuestionsUc.getUserSelectedSecurityQuestions()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(api -> {
                    loading.b(false);
                    // Only this branch sets hasSelectedSecurityImages to true; the inner check
                    // repeats the outer one, so its else branch is never reached.
                    if (api.isSuccess() && api.getQuestions() != null && !api.getQuestions().isEmpty()) {
                        if (api.getQuestions() != null && !api.getQuestions().isEmpty()) {
                            hasSelectedSecurityImages.b(true);
                            securityQuestionSuccess.b(api);
                        } else {
                            securityQuestionFailure.b(getApiModel(api.getMessage()));
                        }
                    } else if (api.getCode().equalsIgnoreCase("2")) {
                        hasSelectedSecurityImages.b(false);
                        noSecurityQuestionMessage.b(api.getMessage());
                    } else {
                        securityQuestionFailure.b(getApiModel(api.getMessage()));
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    securityQuestionFailure.b(getErrorMessage(throwable));
                }));
    }

    /**
     * Server-side rejections and thrown errors both end up in setSecurityQuestionFailure, so
     * observers see both cases through one channel.
     */
    public void setSecurityQuestions(SecurityAnswerRequest request) {
        loading.b(true);
        disposables.b(mSecurityQuestionsUc.setSecurityQuestions(request)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if (apiModel.isSuccess()) {
                        setSecurityQuestionSuccess.b(apiModel);
                    } else {
                        setSecurityQuestionFailure.b(apiModel);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    setSecurityQuestionFailure.b(getErrorMessage(throwable));
                }));
    }
}
