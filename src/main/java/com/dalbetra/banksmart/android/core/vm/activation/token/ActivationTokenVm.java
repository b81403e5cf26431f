/*
 * Handles the activation token step: resending a token and verifying the one the user typed. Both
 * calls raise loading, run the use case on the IO scheduler, and return to the main thread to
 * clear loading and publish the result. A successful verification branches on the reply's
 * initiate-call field. Observers must therefore watch both verifyTokenSuccess and
 * initiateCallSuccess to catch every successful outcome.
 */
package com.dalbetra.banksmart.android.core.vm.activation.token;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ActivationTokenVm extends BaseVm {

    public MutableLiveData<String> token = new MutableLiveData<>();
    public MutableLiveData<ApiModel> verifyTokenSuccess = new MutableLiveData<>();
    /**
     * Set instead of verifyTokenSuccess when verification succeeds and getInitiateCall equals Y,
     * ignoring case.
     */
    public MutableLiveData<ApiModel> initiateCallSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> verifyTokenFailure = new MutableLiveData<>();
    /**
     * Only ever set to true; the successful reply itself is not passed on.
     */
    public MutableLiveData<Boolean> resendTokenSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> resendTokenFailure = new MutableLiveData<>();

    private final ActivationUc mActivationUc;

    public ActivationTokenVm(ActivationUc mActivationUc) {
        this.mActivationUc = mActivationUc;
    }

    public void resendActivationToken() {
        loading.setValue(true);
        disposables.add(
                mActivationUc.resendOtp(new HashMap<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiModel -> {
                            loading.setValue(false);
                            if (apiModel.isSuccess())
                                resendTokenSuccess.setValue(true);
                            else resendTokenFailure.setValue(apiModel);
                        }, throwable -> {
                            Logger.error(throwable);
                            loading.setValue(false);
                            resendTokenFailure.setValue(getErrorMessage(throwable));
                        })
        );
    }

    public void verifyActivationToken() {
        Map<String, String> param = new HashMap<>();
        // A null token is sent as the empty string, so an untouched field still reaches the server
        // rather than failing here.
        param.put("token", token.getValue() == null ? "" : token.getValue());
        loading.setValue(true);
        disposables.add(
                mActivationUc.verifyActivationToken(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiModel -> {
                            loading.setValue(false);
                            if (apiModel.isSuccess()) {
                                // getInitiateCall is dereferenced directly, so a successful reply
                                // must carry a non-null value. For example, "y" or "Y" goes to
                                // initiateCallSuccess and "N" goes to verifyTokenSuccess.
                                if (apiModel.getInitiateCall().equalsIgnoreCase("Y"))
                                    initiateCallSuccess.setValue(apiModel);
                                else verifyTokenSuccess.setValue(apiModel);
                            } else verifyTokenFailure.setValue(apiModel);
                        }, throwable -> {
                            Logger.error(throwable);
                            loading.setValue(false);
                            verifyTokenFailure.setValue(getErrorMessage(throwable));
                        })
        );
    }
}
