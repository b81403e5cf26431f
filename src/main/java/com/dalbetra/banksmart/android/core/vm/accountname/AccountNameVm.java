/*
 * Looks up an account name or a card holder name through the use case and reports the result to
 * the UI through LiveData. Each request sets the inherited loading flag and runs the use case call
 * on the RxJava IO scheduler. It then switches back to the Android main thread before touching any
 * LiveData. Each subscription is added to the inherited disposables. The two lookups share one
 * loading flag but report to separate success and failure streams.
 */
package com.dalbetra.banksmart.android.core.vm.accountname;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.accountname.AccountNameUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AccountNameVm extends BaseVm {

    /**
     * A reply whose isSuccess is false and a thrown error both end up in accountNameFailure. In
     * the error case the value is whatever getErrorMessage builds from the throwable.
     */
    public MutableLiveData<ApiModel> accountNameSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> accountNameFailure = new MutableLiveData<>();
    public MutableLiveData<ApiModel> cardHolderNameSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> cardHolderNameFailure = new MutableLiveData<>();

    private final AccountNameUc mAccountNameUc;

    public AccountNameVm(AccountNameUc mAccountNameUc) {
        this.mAccountNameUc = mAccountNameUc;
    }

    public void getAccountName(Map<String, Object> param) {
        // This is set on the calling thread before subscribing, so callers must be on the main
        // thread, as LiveData.setValue requires.
        loading.setValue(true);
        disposables.add(mAccountNameUc.getAccountName(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiModel -> {
                    loading.setValue(false);
                    // The observeOn above puts this callback on the main thread, which is why
                    // setValue rather than postValue is usable here.
                    if (apiModel.isSuccess())
                        accountNameSuccess.setValue(apiModel);
                    else
                        accountNameFailure.setValue(apiModel);
                }, throwable -> {
                    Logger.error(throwable);
                    loading.setValue(false);
                    accountNameFailure.setValue(getErrorMessage(throwable));
                }));
    }

    /**
     * Mirrors getAccountName step for step and differs only in the use case method and the streams
     * it fills.
     */
    public void getCardHolderName(Map<String, Object> param) {
        loading.setValue(true);
        disposables.add(
                mAccountNameUc.getCardHolderName(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiModel -> {
                            loading.setValue(false);
                            if (apiModel.isSuccess())
                                cardHolderNameSuccess.setValue(apiModel);
                            else cardHolderNameFailure.setValue(apiModel);
                        }, throwable -> {
                            Logger.error(throwable);
                            loading.setValue(false);
                            cardHolderNameFailure.setValue(getErrorMessage(throwable));
                        })
        );
    }
}
