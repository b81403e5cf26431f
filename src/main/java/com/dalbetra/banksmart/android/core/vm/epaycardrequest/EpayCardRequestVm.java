/*
 * Requests an e-pay card through EpayCardRequestUc and reports the outcome on two LiveData fields,
 * using anonymous Consumer classes instead of lambdas. A reply goes to epayCardRequestSuccess or
 * epayCardRequestFailure by its isSuccess() flag. A thrown error is logged and its getErrorMessage
 * result goes to the failure field. The fields are assigned in the constructor rather than at
 * declaration, and @NotNull marks that they are expected non-null once it finishes.
 */
package com.dalbetra.banksmart.android.core.vm.epaycardrequest;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.EpayCardRequest.EpayCardRequestUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class EpayCardRequestVm extends BaseVm {
    private final EpayCardRequestUc mEpayCardRequestUc;
    @NotNull
    public MutableLiveData<ApiModel> epayCardRequestSuccess;
    @NotNull
    public MutableLiveData<ApiModel> epayCardRequestFailure;

    public final void epayCardRequest(@NotNull Map<String, ? extends Object> data) {
        // The local variable names the same object as the inherited loading field, not a separate
        // flag.
        MutableLiveData<Boolean> loading = this.loading;
        loading.b(true);
        this.disposables.b(this.mEpayCardRequestUc.epayCardRequest(data).b(Schedulers.b()).a(AndroidSchedulers.mainThread()).a(new Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel it) {
                // Inside the anonymous class, EpayCardRequestVm.this reaches the outer instance's
                // fields; the local copy again refers to the inherited object.
                MutableLiveData<Boolean> loading = EpayCardRequestVm.this.loading;
                loading.b(false);
                if (it.isSuccess()) {
                    EpayCardRequestVm.this.epayCardRequestSuccess.b(it);
                } else {
                    EpayCardRequestVm.this.epayCardRequestFailure.b(it);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Logger.error(it);
                EpayCardRequestVm.this.loading.b(false);
                // getErrorMessage is the outer instance's inherited method, reached implicitly
                // from the anonymous class.
                EpayCardRequestVm.this.epayCardRequestFailure.b(getErrorMessage(it));
            }
        }));
    }

    /**
     * Both fields and the use case must be set here before epayCardRequest runs, since that method
     * reads them without null checks.
     */
    public EpayCardRequestVm(@NotNull EpayCardRequestUc mEpayCardRequestUc) {
        super();
        this.mEpayCardRequestUc = mEpayCardRequestUc;
        this.epayCardRequestSuccess = new MutableLiveData<>();
        this.epayCardRequestFailure = new MutableLiveData<>();
    }
}
