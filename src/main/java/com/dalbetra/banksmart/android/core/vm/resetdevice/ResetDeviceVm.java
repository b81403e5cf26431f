/*
 * Drives two device-reset requests through ResetDeviceUc and publishes their outcomes as ApiModel
 * values. The two methods use separate channels: booking reports success on apiResponse and
 * problems on the inherited failure and error fields, while the reset reports success on
 * successResponse and both kinds of problem on failureResponse. Both give loading true before the
 * request and false in each handler, and pass their subscription to disposables.
 */
package com.dalbetra.banksmart.android.core.vm.resetdevice;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.resetdevice.ResetDeviceUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResetDeviceVm extends BaseVm {

    public MutableLiveData<ApiModel> apiResponse = new MutableLiveData<>();
    public MutableLiveData<ApiModel> successResponse = new MutableLiveData<>();
    public MutableLiveData<ApiModel> failureResponse = new MutableLiveData<>();

    private final ResetDeviceUc mResetDeviceUc;

    public ResetDeviceVm(ResetDeviceUc mResetDeviceUc) {
        this.mResetDeviceUc = mResetDeviceUc;
    }

    public void bookResetDevice(ResetDeviceRequest request) {
        loading.b(true);
        disposables.b(mResetDeviceUc.bookResetDeviceId(request)
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(apiModel -> {
                    loading.b(false);
                    if (apiModel.isSuccess()) {
                        apiResponse.b(apiModel);
                    } else {
                        // A booking the server rejects goes to the inherited failure field, while
                        // a thrown error goes to the inherited error field, so observers tell the
                        // two apart by which field fires.
                        failure.b(apiModel);
                    }

                }, t -> {
                    Logger.error(t);
                    loading.b(false);
                    error.b(getErrorMessage(t));
                }));

    }

    public void resetDevice(ResetDeviceRequest request) {
        loading.b(true);
        disposables.b(mResetDeviceUc.resetDeviceId(request)
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a((model) -> {
                    loading.b(false);
                    if (model.isSuccess()) {
                        successResponse.b(model);
                    } else {
                        failureResponse.b(model);
                    }
                }, (t) -> {
                    Logger.error(t);
                    loading.b(false);
                    // Unlike booking, a throwable here shares failureResponse with server
                    // rejections, converted by getErrorMessage(t).
                    failureResponse.b(getErrorMessage(t));
                })
        );
    }

}
