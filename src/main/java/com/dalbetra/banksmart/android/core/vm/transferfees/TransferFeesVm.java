/*
 * Asks TransferFeesUc for the charge on an entered amount and passes it as a string to
 * transferCharge, or "N/A" when the call errors. loading is passed true before the request and
 * false on either outcome.
 */
package com.dalbetra.banksmart.android.core.vm.transferfees;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.transferfees.TransferFeesUc;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TransferFeesVm extends BaseVm {

    private final TransferFeesUc mTransferFeesUc;

    public MutableLiveData<String> transferCharge = new MutableLiveData<>();

    public TransferFeesVm(TransferFeesUc mTransferFeesUc) {
        this.mTransferFeesUc = mTransferFeesUc;
    }

    public void getTransferFees(String amount) {
        loading.b(true);
        // Double.parseDouble runs before getCharge is called. A non-numeric amount therefore
        // throws NumberFormatException out of this method after loading was passed true, without
        // reaching the error callback.
        disposables.b(mTransferFeesUc.getCharge(Double.parseDouble(amount))
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(rate -> {
                    loading.b(false);
                    transferCharge.b(rate);
                }, e -> {
                    Logger.error(e);
                    loading.b(false);
                    transferCharge.b("N/A");
                })
        );
    }

}
