/*
 * Sends the terms-and-conditions acceptance request through LoginTermsAndConditionUc and reports
 * the outcome on two LiveData fields, one for success and one for failure. The use case call is
 * subscribed on the RxJava io scheduler, and its callbacks run on the Android main thread, where
 * setValue may be called. The subscription is kept in the inherited disposables.
 */
package com.dalbetra.banksmart.android.core.vm.logintermsandcondition;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.logintermsandcondition.LoginTermsAndConditionUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginTermsAndConditionVm extends BaseVm {

    public MutableLiveData<ApiModel> termsAndConditionAcceptedSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> termsAndConditionAcceptedFailure = new MutableLiveData<>();
    private final LoginTermsAndConditionUc mLoginTermsAndConditionUc;

    public LoginTermsAndConditionVm(LoginTermsAndConditionUc loginTermsAndConditionUc) {
        mLoginTermsAndConditionUc = loginTermsAndConditionUc;
    }

    /**
     * loading is set to true before subscribing and back to false in both callbacks. A response
     * whose isSuccess is false goes to the failure field unchanged. A thrown error is logged, then
     * converted by getErrorMessage, and goes to the same failure field.
     */
    public void loginTermsAndCondition() {
        loading.setValue(true);
        disposables.add(mLoginTermsAndConditionUc.loginTermsAndCondition()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiModel -> {
                    loading.setValue(false);
                    if (apiModel.isSuccess()) {
                        termsAndConditionAcceptedSuccess.setValue(apiModel);
                    } else {
                        termsAndConditionAcceptedFailure.setValue(apiModel);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.setValue(false);
                    termsAndConditionAcceptedFailure.setValue(getErrorMessage(throwable));
                }));
    }
}
