/*
 * Checks a password and its confirmation locally, then asks the server to validate the password.
 * passwordValidation builds a fresh request map holding the password and a fixed passwordType of
 * GPRS_LOGIN. It runs the use case call on the IO scheduler and posts the reply on the main thread
 * to one of two LiveData streams.
 */
package com.dalbetra.banksmart.android.core.vm.activation.password;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ActivationPasswordVm extends BaseVm {

    public MutableLiveData<String> password = new MutableLiveData<>();
    public MutableLiveData<String> rePassword = new MutableLiveData<>();
    public MutableLiveData<ApiModel> passwordValidationSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> passwordValidationFailure = new MutableLiveData<>();

    private final ActivationUc mActivationUc;

    public ActivationPasswordVm(ActivationUc mActivationUc) {
        this.mActivationUc = mActivationUc;
    }

    /**
     * Unlike the mPIN checks, this trims whitespace, so "  " counts as empty. The stored value
     * itself is not trimmed.
     */
    public boolean isPasswordEmpty() {
        return password.getValue() == null || password.getValue().trim().equalsIgnoreCase("");
    }

    public boolean isReEnteredPasswordEmpty() {
        return rePassword.getValue() == null || rePassword.getValue().trim().equalsIgnoreCase("");
    }

    /**
     * Call after both empty checks; comparison is case-sensitive, so "Abc" and "abc" count as different.
     */
    public boolean passwordNotSame() {
        return !password.getValue().equals(rePassword.getValue());
    }

    public void passwordValidation() {
        loading.setValue(true);
        Map<String, Object> param = new HashMap<>();
        // The untrimmed value is sent, so leading or trailing spaces reach the server. If no check
        // ran first, a null value is put into the map as is.
        param.put("password", password.getValue());
        param.put("passwordType", "GPRS_LOGIN");
        disposables.add(
                mActivationUc.passwordValidator(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiModel -> {
                            loading.setValue(false);
                            if (apiModel.isSuccess()) passwordValidationSuccess.setValue(apiModel);
                            else passwordValidationFailure.setValue(apiModel);
                        }, throwable -> {
                            Logger.error(throwable);
                            loading.setValue(false);
                            // Thrown errors share the failure stream with rejected replies, so
                            // observers cannot tell them apart by stream alone.
                            passwordValidationFailure.setValue(getErrorMessage(throwable));
                        })
        );
    }
}
