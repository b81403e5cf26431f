/*
 * Handles entry into MeroBachat. login() either hands a token to redirectToMeroBachat, asks for
 * registration through showRegistration, or reports to errorObs. register() calls the registration
 * use case and, once that emits, runs login() again. The expected sequence is therefore login,
 * registration prompt, register, then login again. Both methods keep their subscriptions in the
 * inherited disposables.
 */
package com.dalbetra.banksmart.android.core.vm.merobachat;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.merobachat.MeroBachatUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MeroBachatVm extends BaseVm {

    public MutableLiveData<Boolean> showRegistration = new MutableLiveData<>();
    public MutableLiveData<Boolean> registering = new MutableLiveData<>();
    public MutableLiveData<String> redirectToMeroBachat = new MutableLiveData<>();
    public MutableLiveData<ApiModel> errorObs = new MutableLiveData<>();

    private final MeroBachatUc mMeroBachatUc;

    public MeroBachatVm(MeroBachatUc meroBachatUc) {
        mMeroBachatUc = meroBachatUc;
    }

    public void login() {
        disposables.b(mMeroBachatUc.login()
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.b())
                .a(apiModel -> {
                    if (apiModel.isSuccess()) {
                        redirectToMeroBachat.b(apiModel.getToken());
                    } else {
                        // Response code 22 is the only failure code treated as needing
                        // registration. Any other unsuccessful response is passed to errorObs as
                        // it is, while a thrown error is first converted through getErrorMessage.
                        if (apiModel.getCode() == 22) {
                            showRegistration.b(true);
                        } else {
                            errorObs.b(apiModel);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    errorObs.b(getErrorMessage(throwable));
                }));
    }

    public void register() {
        registering.b(true);
        disposables.b(mMeroBachatUc.register()
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.b())
                .a(apiModel -> {
                    // Any emitted result, whether its isSuccess is true or not, passes false to
                    // registering and starts a fresh login(). The handlers of that login call then
                    // decide what comes next.
                    registering.b(false);
                    login();
                }, throwable -> {
                    registering.b(false);
                    throwable.printStackTrace();
                    errorObs.b(getErrorMessage(throwable));
                }));
    }
}
