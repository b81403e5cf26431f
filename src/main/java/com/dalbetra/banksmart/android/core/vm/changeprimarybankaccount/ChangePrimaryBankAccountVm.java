/*
 * Sends a change-primary-account request through ChangePrimaryBankAccountUc and routes the outcome
 * into two LiveData fields that the screen observes. A reply whose isSuccess() is true goes to
 * changePrimaryBankAccountSuccess. A reply with isSuccess() false goes to the failure field
 * unchanged. A thrown error is logged, turned into a model by the inherited getErrorMessage and
 * sent to the same failure field.
 */
package com.dalbetra.banksmart.android.core.vm.changeprimarybankaccount;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.changeprimarybankaccount.ChangePrimaryBankAccountUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ChangePrimaryBankAccountVm extends BaseVm {

    private final ChangePrimaryBankAccountUc mChangePrimaryBankAccountUc;
    public final MutableLiveData<ApiModel> changePrimaryBankAccountSuccess = new MutableLiveData<>();
    public final MutableLiveData<ApiModel> changePrimaryBankAccountFailure = new MutableLiveData<>();

    public ChangePrimaryBankAccountVm(ChangePrimaryBankAccountUc mChangePrimaryBankAccountUc) {
        this.mChangePrimaryBankAccountUc = mChangePrimaryBankAccountUc;
    }

    /**
     * The map is passed to the use case as is, with no checks here, so the caller owns its keys
     * and values. loading is given true before the request and false in both callbacks, so it is
     * cleared whatever the outcome.
     */
    public void changePrimaryBankAccount(Map<String, Object> data) {
        loading.b(true);

        disposables.b(mChangePrimaryBankAccountUc.changePrimaryBankAccount(data)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a((Consumer<ApiModel>) model -> {
                    loading.b(false);
                    if (model.isSuccess()) {
                        changePrimaryBankAccountSuccess.b(model);
                    } else {
                        changePrimaryBankAccountFailure.b(model);
                    }
                }, (Consumer<Throwable>) e -> {
                    Logger.error(e);
                    loading.b(false);
                    changePrimaryBankAccountFailure.b(getErrorMessage(e));
                }));
    }
}
