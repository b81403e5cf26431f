/*
 * Sends bank fund transfers and cash withdrawal transfers through the fund transfer use case and
 * routes each response. A response that asks for confirmation is posted to overrideNameValidation;
 * the screen can then call fundTransferWithOverrideNameValidation, which resends the map held in
 * the requestData field. Other responses go to processPaymentResponse and errors to
 * failurePayment, while loading is raised for each call in flight.
 */
package com.dalbetra.banksmart.android.core.vm.fundtransfer.bank;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FundTransferBankVm extends BaseVm {
    private final FundTransferUc mFundTransferUc;
    /**
     * Must be set by the caller before fundTransferWithOverrideNameValidation; the transfer
     * methods take their map as a parameter of the same name and do not store it here.
     */
    public MutableLiveData<Map<String, Object>> requestData = new MutableLiveData<>();

    public FundTransferBankVm(FundTransferUc fundTransferUc) {
        this.mFundTransferUc = fundTransferUc;
    }

    /**
     * Returns the use case's Observable without schedulers or a subscription, so the caller
     * chooses threads and owns disposal.
     */
    public Observable<String> getTxnLimitCode(String bankCode) {
        return mFundTransferUc.getFundTransferTxnLimitCode(bankCode);
    }

    public void fundTransfer(Map<String, Object> requestData) {
        loading.postValue(true);
        this.disposables.add(mFundTransferUc.fundTransferBank(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((apiModel) -> {
                    loading.postValue(false);
                    if (apiModel.isAskConfirmationForFundTransfer()) {
                        overrideNameValidation.postValue(apiModel);
                    } else {
                        processPaymentResponse(apiModel);
                    }
                }, (e) -> {
                    Logger.error(e);
                    loading.postValue(false);
                    failurePayment.postValue(getErrorMessage(e));
                }));
    }

    /**
     * Handled exactly like fundTransfer; only the use case call differs.
     */
    public void cashWithdrawalFundTransfer(Map<String, Object> requestData) {
        loading.postValue(true);
        this.disposables.add(mFundTransferUc.cashWithdrawalFundTransfer(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((apiModel) -> {
                    loading.postValue(false);
                    if (apiModel.isAskConfirmationForFundTransfer()) {
                        overrideNameValidation.postValue(apiModel);
                    } else {
                        processPaymentResponse(apiModel);
                    }
                }, (e) -> {
                    Logger.error(e);
                    loading.postValue(false);
                    failurePayment.postValue(getErrorMessage(e));
                }));
    }

    /**
     * Resends requestData.getValue() as the confirmed request; if the field was never set the use
     * case receives null. The response goes straight to processPaymentResponse without checking
     * for another confirmation request.
     */
    public void fundTransferWithOverrideNameValidation() {
        loading.postValue(true);
        this.disposables.add(mFundTransferUc.overrideNameValidation(requestData.getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((apiModel) -> {
                    loading.postValue(false);
                    processPaymentResponse(apiModel);
                }, (e) -> {
                    Logger.error(e);
                    loading.postValue(false);
                    failurePayment.postValue(getErrorMessage(e));
                }));
    }
}
