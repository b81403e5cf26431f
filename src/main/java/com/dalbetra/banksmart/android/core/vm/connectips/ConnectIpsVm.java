/*
 * Submits an IPS payment through ConnectIpsUc and hands the reply to handling inherited from
 * BaseVm. A reply flagged as asking for fund-transfer confirmation goes to overrideNameValidation.
 * Any other reply goes through processPaymentResponse. A thrown error is logged and its
 * getErrorMessage result is sent to error.
 */
package com.dalbetra.banksmart.android.core.vm.connectips;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ConnectIpsVm extends BaseVm {
    private final ConnectIpsUc mConnectIpsUc;
    public MutableLiveData<Map<String, Object>> requestData = new MutableLiveData<>();

    public ConnectIpsVm(ConnectIpsUc mConnectIpsUc) {
        this.mConnectIpsUc = mConnectIpsUc;
    }

    public void makeIpsPayment(Map<String, Object> data) {
        loading.b(true);

        disposables.b(mConnectIpsUc.makeIpsPayment(data)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a((Consumer<ApiModel>) model -> {
                    loading.b(false);
                    // The confirmation check comes first, so a reply with that flag set never
                    // reaches processPaymentResponse in this call.
                    if (model.isAskConfirmationForFundTransfer()) overrideNameValidation.b(model);
                    else processPaymentResponse(model);
                }, (Consumer<Throwable>) e -> {
                    Logger.error(e);
                    loading.b(false);
                    error.b(getErrorMessage(e));
                }));
    }
}
