/*
 * Submits a fixed deposit transfer request in the background and reports the outcome through state
 * inherited from BaseVm. The loading flag brackets the call, a response is handed to
 * processPaymentResponse, and a failure is logged and posted to failurePayment as the value
 * getErrorMessage builds from the exception.
 */
package com.dalbetra.banksmart.android.core.vm.fixeddeposit;

import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.transfer.FixedDepositTransferUc;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FixedDepositTransferVm extends BaseVm {

    private final FixedDepositTransferUc mFixedDepositTransferUc;

    public FixedDepositTransferVm(FixedDepositTransferUc fixedDepositTransferUc) {
        mFixedDepositTransferUc = fixedDepositTransferUc;
    }

    public void fixedDepositTransfer(Map<String, Object> requestParam) {
        // Set before subscribing and cleared in both the success and error callbacks, so it stays
        // true only while the request is in flight.
        loading.setValue(true);
        disposables.add(
                mFixedDepositTransferUc.fixedDepositTransfer(requestParam)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiModel -> {
                            loading.setValue(false);
                            processPaymentResponse(apiModel);
                        }, ex -> {
                            Logger.error(ex);
                            loading.setValue(false);
                            failurePayment.setValue(getErrorMessage(ex));
                        })
        );
    }
}
