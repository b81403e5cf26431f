/*
 * Sends a remittance transfer through RemittanceTransferUc and reports the outcome on two LiveData
 * fields, with loading given true before the call and false in both handlers.
 */
package com.dalbetra.banksmart.android.core.vm.remittancetransfer;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.remittancetransfer.RemittanceTransferUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RemittanceTransferVm extends BaseVm {

    public MutableLiveData<ApiModel> remittanceTransferSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> remittanceTransferFailure = new MutableLiveData<>();

    private final RemittanceTransferUc mRemittanceTransferUc;

    public RemittanceTransferVm(RemittanceTransferUc mRemittanceTransferUc) {
        this.mRemittanceTransferUc = mRemittanceTransferUc;
    }

    public void remittanceTransfer(Map<String, Object> data) {
        loading.b(true);
        disposables.b(mRemittanceTransferUc.remittanceTransfer(data)
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a((model) -> {
                    loading.b(false);
                    if (model.isSuccess()) {
                        remittanceTransferSuccess.b(model);
                    } else {
                        // A rejected transfer is not passed on as is; only its message is wrapped
                        // by getApiModel, so failure observers get a new ApiModel carrying that
                        // text.
                        remittanceTransferFailure.b(getApiModel(model.getMessage()));
                    }
                }, (t) -> {
                    Logger.error(t);
                    loading.b(false);
                    // Throwables go through the same getApiModel wrapper using t.getMessage()
                    // rather than getErrorMessage(t), so both failure paths give observers the
                    // same shape.
                    remittanceTransferFailure.b(getApiModel(t.getMessage()));
                })
        );
    }

}
