/*
 * Submits new Visa card requests and card re-PIN requests through VisaCardUc. Each request type
 * reports its outcome on its own success/failure LiveData pair. Both methods follow the same
 * order: set loading true, run the request on the io scheduler and observe on the main thread.
 * They then clear loading before routing the result.
 */
package com.dalbetra.banksmart.android.core.vm.visacard;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VisaCardVm extends BaseVm{

    private final VisaCardUc mVisaCardUc;

    public MutableLiveData<ApiModel> newVisaRequestSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> newVisaRequestFailure = new MutableLiveData<>();
    public MutableLiveData<ApiModel> rePinVisaRequestSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> rePinVisaRequestFailure = new MutableLiveData<>();

    public VisaCardVm(VisaCardUc mVisaCardUc) {
        this.mVisaCardUc = mVisaCardUc;
    }

    public void newVisaRequest(Map<String, Object> params) {
        loading.setValue(true);
        disposables.add(mVisaCardUc.newVisaRequest(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(apiModel->{
            loading.setValue(false);
            // The response is split by isSuccess alone. A thrown error is converted by
            // getErrorMessage and sent to the same failure LiveData. Observers of
            // newVisaRequestFailure therefore receive both rejected responses and transport
            // errors.
            if(apiModel.isSuccess()) {
                newVisaRequestSuccess.setValue(apiModel);
            } else {
                newVisaRequestFailure.setValue(apiModel);
            }
        }, throwable -> {
            Logger.error(throwable);
            loading.setValue(false);
            newVisaRequestFailure.setValue(getErrorMessage(throwable));
        }));
    }

    /**
     * Mirrors newVisaRequest for a re-PIN, writing only to the rePinVisaRequest pair, so the two
     * flows never share LiveData.
     */
    public void visaRePinRequest(Map<String, Object> params) {
        loading.setValue(true);
        disposables.add(mVisaCardUc.visaRePinRequest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiModel->{
                    loading.setValue(false);
                    if(apiModel.isSuccess()) {
                        rePinVisaRequestSuccess.setValue(apiModel);
                    } else {
                        rePinVisaRequestFailure.setValue(apiModel);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.setValue(false);
                    // As with new requests, the failure LiveData here carries both isSuccess-false
                    // responses and errors converted by getErrorMessage.
                    rePinVisaRequestFailure.setValue(getErrorMessage(throwable));
                }));
    }
}
