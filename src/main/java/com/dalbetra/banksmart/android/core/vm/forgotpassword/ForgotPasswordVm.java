/*
 * Drives three forgot-password steps: the security answer check, OTP verification and the password
 * update, each as an independent background request on the use case. Each method raises loading
 * and subscribes on an IO thread. On the main thread it clears loading and posts the ApiModel to a
 * success or failure LiveData, so the screen advances by observing which field fires. Errors are
 * logged and turned into an ApiModel through getErrorMessage, then posted to that step's failure
 * field. Nothing here enforces the order of the steps; the caller decides which one to invoke.
 */
package com.dalbetra.banksmart.android.core.vm.forgotpassword;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.forgotpassword.ForgotPasswordUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ForgotPasswordAnswerRequest;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForgotPasswordVm extends BaseVm {

    private final ForgotPasswordUc mForgotPasswordUc;

    /**
     * Each step has its own pair of result fields, so observers of one step are not triggered by
     * another.
     */
    public MutableLiveData<ApiModel> securityAnswerVerified = new MutableLiveData<>();
    public MutableLiveData<ApiModel> securityAnswerVerifiedFailed = new MutableLiveData<>();

    public MutableLiveData<ApiModel> otpVerified = new MutableLiveData<>();
    public MutableLiveData<ApiModel> otpVerifiedFailed = new MutableLiveData<>();

    public MutableLiveData<ApiModel> updatePasswordVerified = new MutableLiveData<>();
    /**
     * Receives failed responses that report canRetry, so a retryable password update can be told
     * apart from a final failure.
     */
    public MutableLiveData<ApiModel> updatePasswordVerifiedRetry = new MutableLiveData<>();
    public MutableLiveData<ApiModel> updatePasswordVerifiedFailed = new MutableLiveData<>();


    public ForgotPasswordVm(ForgotPasswordUc forgotPasswordUc) {
        mForgotPasswordUc = forgotPasswordUc;
    }

    public void updatePassword(Map<String, Object> requestParams) {
        loading.setValue(true);
        disposables.add(
                mForgotPasswordUc.updatePassword(requestParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiModel -> {
                            loading.setValue(false);
                            // isSuccess is checked first, so a successful response goes to
                            // updatePasswordVerified even if canRetry is also true; only failed
                            // responses are split between retry and final failure.
                            if (apiModel.isSuccess()) {
                                updatePasswordVerified.setValue(apiModel);
                            } else if (apiModel.canRetry()) {
                                updatePasswordVerifiedRetry.setValue(apiModel);
                            } else {
                                updatePasswordVerifiedFailed.setValue(apiModel);

                            }
                        }, ex -> {
                            Logger.error(ex);
                            loading.setValue(false);
                            // A thrown error always goes to the final-failure field, never to the
                            // retry field.
                            updatePasswordVerifiedFailed.setValue(getErrorMessage(ex));
                        })
        );
    }

    public void verifySecurityAnswer(ForgotPasswordAnswerRequest forgotPasswordAnswerRequest) {
        loading.setValue(true);
        disposables.add(
                mForgotPasswordUc.verifySecurityAnswer(forgotPasswordAnswerRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiModel -> {
                            loading.setValue(false);

                            if (apiModel.isSuccess()) {
                                securityAnswerVerified.setValue(apiModel);
                            } else {
                                securityAnswerVerifiedFailed.setValue(apiModel);
                            }
                        }, ex -> {
                            Logger.error(ex);
                            loading.setValue(false);
                            securityAnswerVerifiedFailed.setValue(getErrorMessage(ex));
                        })
        );
    }

    /**
     * Sends the request to verifyOtp and posts to otpVerified or otpVerifiedFailed; unlike
     * updatePassword, this step has no retry branch.
     */
    public void verifyToken(Map<String, Object> requestParams) {
        loading.setValue(true);
        disposables.add(
                mForgotPasswordUc.verifyOtp(requestParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiModel -> {
                            loading.setValue(false);
                            if (apiModel.isSuccess()) {
                                otpVerified.setValue(apiModel);
                            } else {
                                otpVerifiedFailed.setValue(apiModel);
                            }
                        }, ex -> {
                            Logger.error(ex);
                            loading.setValue(false);
                            otpVerifiedFailed.setValue(getErrorMessage(ex));
                        })
        );
    }
}
