/*
 * Loads the bank accounts that can be paid and exposes them through payableBankAccountList,
 * raising showProgress while the call runs.
 */
package com.dalbetra.banksmart.android.core.vm.fundtransfer;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc;
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PayableBankAccountListVm extends BaseVm {

    private final BankAccountUc mBankAccountUc;

    public MutableLiveData<List<BankAccountInformation>> payableBankAccountList = new MutableLiveData<>();

    public PayableBankAccountListVm(BankAccountUc bankAccountUc){
        this.mBankAccountUc = bankAccountUc;
    }

    /**
     * Both outcomes clear the progress flag. On failure the error is logged and an empty list is
     * posted, so observers always receive a list rather than waiting on a value that never
     * arrives.
     */
    public void getPayableBankAccounts() {
        showProgress.postValue(true);
        disposables.add(mBankAccountUc.getPayableBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    showProgress.postValue(false);
                    payableBankAccountList.postValue(response);
                },throwable -> {
                    Logger.error(throwable);
                    showProgress.postValue(false);
                    payableBankAccountList.postValue(new ArrayList<>());
                }));
    }
}
