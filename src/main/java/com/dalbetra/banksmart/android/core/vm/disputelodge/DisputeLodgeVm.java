/*
 * Lodges a dispute through DisputeLodgeUc and feeds the outcome into handling inherited from
 * BaseVm. Every reply goes straight to processPaymentResponse, whatever its status. A thrown error
 * is logged and its getErrorMessage result goes to failurePayment.
 */
package com.dalbetra.banksmart.android.core.vm.disputelodge;

import com.dalbetra.banksmart.android.core.domain.interactor.disputelodge.DisputeLodgeUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DisputeLodgeVm extends BaseVm {
    /**
     * Holds the use case whose disputeTypeLodge call sends the request.
     */
    private final DisputeLodgeUc mDisputeType;

    public DisputeLodgeVm(DisputeLodgeUc mDisputeType) {
        this.mDisputeType = mDisputeType;
    }

    public void disputeLodge(Map<String, Object> data) {
        loading.b(true);

        disposables.b(mDisputeType.disputeTypeLodge(data)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a((Consumer<ApiModel>) model -> {
                    loading.b(false);
                    processPaymentResponse(model);
                }, (Consumer<Throwable>) e -> {
                    Logger.error(e);
                    loading.b(false);
                    failurePayment.b(getErrorMessage(e));
                }));
    }
}
