/*
 * Activates a card for e-commerce use through EcommerceCardActivationUc and reports the result on
 * two LiveData fields. A reply with isSuccess() true is forwarded to
 * eCommerceCardActivationSuccess as received. Both failure paths, an unsuccessful reply and a
 * thrown error, send a freshly constructed ApiModel to eCommerceCardActivationFailure.
 */
package com.dalbetra.banksmart.android.core.vm.ecommerce;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.ecommerce.EcommerceCardActivationUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class EcommerceCardActivationVm extends BaseVm {


    public MutableLiveData<ApiModel> eCommerceCardActivationSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> eCommerceCardActivationFailure = new MutableLiveData<>();

    private final EcommerceCardActivationUc mEcommerceCardActivationUc;

    public EcommerceCardActivationVm(EcommerceCardActivationUc mEcommerceCardActivationUc) {
        this.mEcommerceCardActivationUc = mEcommerceCardActivationUc;
    }

    public void ecommerceCardActivation(Map<String, Object> data) {
        loading.b(true);

        disposables.b(mEcommerceCardActivationUc.ecommerceCardActivation(data)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a((Consumer<ApiModel>) model -> {
                    loading.b(false);
                    if (model.isSuccess()) {
                        eCommerceCardActivationSuccess.b(model);
                    } else {
                        // The reply itself is not forwarded, so the failure value carries nothing
                        // from the server's answer, only what a default-constructed ApiModel
                        // holds.
                        eCommerceCardActivationFailure.b(new ApiModel());
                    }
                }, (Consumer<Throwable>) e -> {
                    // The exception is only logged; getErrorMessage is not called here, so the
                    // failure field can't tell an error apart from an unsuccessful reply.
                    Logger.error(e);
                    loading.b(false);
                    eCommerceCardActivationFailure.b(new ApiModel());
                }));
    }
}
