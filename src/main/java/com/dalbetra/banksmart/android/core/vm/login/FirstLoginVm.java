/*
 * Drives the first-login credential changes. Each of the three methods sends a details map to
 * FirstLoginUc off the main thread and reports the outcome through a success or failure LiveData
 * pair. A reply whose isSuccess is false goes to the failure output as is, while a thrown error is
 * turned into an ApiModel by getErrorMessage first. The inherited loading flag stays true while a
 * request is open. setTxnPassword and changeTxnPassword share the txnPinChange outputs, so
 * observers cannot tell which call answered.
 */
package com.dalbetra.banksmart.android.core.vm.login;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.login.FirstLoginUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FirstLoginVm extends BaseVm {

    public MutableLiveData<ApiModel> loginPasswordChangeSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> loginPasswordChangeFailure = new MutableLiveData<>();
    public MutableLiveData<ApiModel> txnPinChangeSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> txnPinChangeFailure = new MutableLiveData<>();

    private final FirstLoginUc mFirstLoginUc;

    public FirstLoginVm(FirstLoginUc firstLoginUc) {
        mFirstLoginUc = firstLoginUc;
    }

    public void changeLoginPassword(Map<String, Object> details) {
        loading.setValue(true);
        // The request runs on the io scheduler, and results are observed on the main thread
        // because LiveData setValue must be called there.
        disposables.add(mFirstLoginUc
            .changeLoginPassword(details)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                apiModel -> {
                    loading.setValue(false);
                    // A reply that arrived but reports failure goes to the failure LiveData with
                    // the server's own ApiModel.
                    if (apiModel.isSuccess()) {
                        loginPasswordChangeSuccess.setValue(apiModel);
                    } else {
                        loginPasswordChangeFailure.setValue(apiModel);
                    }
                }, e -> {
                    Logger.error(e);
                    loading.setValue(false);
                    // A thrown error carries no ApiModel, so getErrorMessage builds one from the
                    // throwable for the failure output.
                    loginPasswordChangeFailure.setValue(getErrorMessage(e));
                }
            ));
    }

    /**
     * Same flow as changeLoginPassword, but it calls changeTxnPassword and reports through the
     * txnPinChange pair.
     */
    public void changeTxnPassword(Map<String, Object> details) {
        loading.setValue(true);
        disposables.add(mFirstLoginUc
            .changeTxnPassword(details)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                apiModel -> {
                    loading.setValue(false);
                    if (apiModel.isSuccess()) {
                        txnPinChangeSuccess.setValue(apiModel);
                    } else {
                        txnPinChangeFailure.setValue(apiModel);
                    }
                }, e -> {
                    Logger.error(e);
                    loading.setValue(false);
                    txnPinChangeFailure.setValue(getErrorMessage(e));
                }
            ));
    }

    /**
     * Calls setTxnPassword on FirstLoginUc; its error path also prints the stack trace before
     * logging.
     */
    public void setTxnPassword(Map<String, Object> details) {
        loading.setValue(true);
        disposables.add(mFirstLoginUc
            .setTxnPassword(details)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                apiModel -> {
                    loading.setValue(false);
                    if (apiModel.isSuccess()) {
                        txnPinChangeSuccess.setValue(apiModel);
                    } else {
                        txnPinChangeFailure.setValue(apiModel);
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.error(e);
                    loading.setValue(false);
                    txnPinChangeFailure.setValue(getErrorMessage(e));
                }
            ));
    }
}
