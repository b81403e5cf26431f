/*
 * Sends an Emi through CalculateEmiUc and publishes either the EmiResultApi or an ApiModel
 * describing the failure. loading is passed true before subscribing and false in each callback,
 * and the subscription is added to disposables.
 */
package com.dalbetra.banksmart.android.core.vm.calculateemi;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.calculateemi.CalculateEmiUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Emi;
import com.dalbetra.banksmart.android.core.domain.model.EmiResultApi;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CalculateEmiVm extends BaseVm{

    private final CalculateEmiUc mCalculateEmiUc;
    public MutableLiveData<EmiResultApi> emiCalculated = new MutableLiveData<>();
    public MutableLiveData<ApiModel> emiCalculationFailure = new MutableLiveData<>();

    public CalculateEmiVm (CalculateEmiUc calculateEmiUc){
        mCalculateEmiUc = calculateEmiUc;
    }

    public void calculateEmi(Emi emi){
        loading.b(true);
        disposables.b(mCalculateEmiUc.calculateEmi(emi)
        .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(emiResultApi -> {
                    loading.b(false);
                    // On a non-success result the server's response is not forwarded. A model
                    // built from a fixed message goes to emiCalculationFailure instead. As a
                    // result the failure observer receives an ApiModel while the success observer
                    // receives an EmiResultApi.
                    if(emiResultApi.isSuccess())
                        emiCalculated.b(emiResultApi);
                    else
                        emiCalculationFailure.b(getApiModel("Error processing request. Try again!"));
                    }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    emiCalculationFailure.b(getErrorMessage(throwable));
                }));
    }
}
