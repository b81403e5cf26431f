/*
 * Backs the smart-payment list. The constructor gives hasData false and calls refresh() on the use
 * case. getSmartPayments feeds smartPaymentList and hasData, makePayment hands its result to
 * processPaymentResponse, and removeSmartPayment reports through removeSuccessResponse or failure.
 * The list fetch drives showProgress, while payment and removal drive loading, so the two
 * indicators stay separate.
 */
package com.dalbetra.banksmart.android.core.vm.smartpayment;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmartPaymentVm extends BaseVm {

    public MutableLiveData<ApiModel> removeSuccessResponse = new MutableLiveData<>();
    public MutableLiveData<List<SmartPayment>> smartPaymentList = new MutableLiveData<>();

    private final SmartPaymentUc mSmartPaymentUc;

    public SmartPaymentVm(SmartPaymentUc smartPaymentUc) {
        mSmartPaymentUc = smartPaymentUc;
        // hasData holds false before any fetch, and refresh() on the use case runs before any
        // method here can be called.
        hasData.b(false);
        mSmartPaymentUc.refresh();
    }

    /**
     * A non-success response and a successful one with a null or empty list both give hasData
     * false and a new empty ArrayList, so smartPaymentList never receives null from this method.
     */
    public void getSmartPayments() {
        showProgress.b(true);
        disposables.b(mSmartPaymentUc.getSmartPayments()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(api -> {
                    showProgress.b(false);
                    if (api.isSuccess() && api.getSmartPayments() != null && !api.getSmartPayments().isEmpty()) {
                        hasData.b(true);
                        smartPaymentList.b(api.getSmartPayments());
                    } else {
                        hasData.b(false);
                        smartPaymentList.b(new ArrayList<>());
                    }
                }, throwable -> {
                    // An error looks the same to observers as an empty result; only the log tells
                    // them apart.
                    Logger.error(throwable);
                    showProgress.b(false);
                    hasData.b(false);
                    smartPaymentList.b(new ArrayList<>());
                }));
    }

    /**
     * The response is not checked here; processPaymentResponse receives it whatever its status,
     * while call errors go straight to failurePayment.
     */
    public void makePayment(Map<String, Object> data) {
        loading.b(true);
        disposables.b(mSmartPaymentUc.makePayment(data)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    processPaymentResponse(apiModel);
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    failurePayment.b(getErrorMessage(throwable));
                }));
    }

    /**
     * A non-success response goes to failure as the same model, keeping its message for the view.
     */
    public void removeSmartPayment(Map<String, String> data) {
        loading.b(true);
        disposables.b(mSmartPaymentUc.removeSmartPayment(data)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if (apiModel.isSuccess()) {
                        removeSuccessResponse.b(apiModel);
                    } else {
                        failure.b(apiModel);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    failure.b(getErrorMessage(throwable));
                }));
    }
}
