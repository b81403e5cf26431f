/*
 * Sends a balance certificate call through BalanceCertificateRequestUc and routes the outcome to
 * one of two LiveData holders. Both public methods follow the same path. Each passes true to the
 * inherited loading holder, subscribes to the use case with the given parameter map, and adds the
 * subscription to disposables. Each callback then passes false to loading. An ApiModel whose
 * isSuccess() is true goes to bcSuccessResponse. An unsuccessful ApiModel, or one built by
 * getErrorMessage from a thrown error, goes to bcFailureResponse. Because both methods share these
 * holders, an observer cannot tell which call produced a value.
 */
package com.dalbetra.banksmart.android.core.vm.balancecertificate;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.balancecertificate.BalanceCertificateRequestUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BalanceCertificateVm extends BaseVm{

    private final BalanceCertificateRequestUc mBalanceCertificateRequestUc;

    public MutableLiveData<ApiModel> bcSuccessResponse = new MutableLiveData<>();
    public MutableLiveData<ApiModel> bcFailureResponse = new MutableLiveData<>();


    public BalanceCertificateVm(BalanceCertificateRequestUc balanceCertificateRequestUc) {
        mBalanceCertificateRequestUc = balanceCertificateRequestUc;
    }

    public void balanceCertificate(Map<String, Object> param){
        loading.b(true);
        disposables.b(mBalanceCertificateRequestUc.balanceCertificate(param)
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .a(apiModel -> {
                loading.b(false);
                if(apiModel.isSuccess())
                    bcSuccessResponse.b(apiModel);
                else
                    bcFailureResponse.b(apiModel);
            }, throwable -> {
                Logger.error(throwable);
                loading.b(false);
                bcFailureResponse.b(getErrorMessage(throwable));
            })
        );
    }

    /**
     * Identical to balanceCertificate except that it calls the use case's
     * balanceCertificateRequest.
     */
    public void balanceCertificateRequest(Map<String, Object> param){
        loading.b(true);
        disposables.b(mBalanceCertificateRequestUc.balanceCertificateRequest(param)
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .a(apiModel -> {
                loading.b(false);
                if(apiModel.isSuccess())
                    bcSuccessResponse.b(apiModel);
                else
                    bcFailureResponse.b(apiModel);
            }, throwable -> {
                Logger.error(throwable);
                loading.b(false);
                bcFailureResponse.b(getErrorMessage(throwable));
            })
        );
    }
}
