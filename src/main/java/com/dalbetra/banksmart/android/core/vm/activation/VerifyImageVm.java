/*
 * Submits a security image answer and sorts the reply into one of four LiveData streams for the
 * activation screen. The call runs on the IO scheduler and is observed on the main thread. The
 * loading flag is raised before the call and cleared on either outcome.
 */
package com.dalbetra.banksmart.android.core.vm.activation;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerifyImageVm extends BaseVm {

    public MutableLiveData<ApiModel> verifyImageSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> verifyImageRetry = new MutableLiveData<>();
    /**
     * Set only when the reply is unsuccessful and isBlocked is true; other unsuccessful replies go
     * to verifyImageRetry instead.
     */
    public MutableLiveData<ApiModel> verifyImageFailure = new MutableLiveData<>();
    /**
     * Kept apart from verifyImageFailure so that a thrown error, converted by getErrorMessage, can
     * be handled differently from a server reply.
     */
    public MutableLiveData<ApiModel> verifyImageException = new MutableLiveData<>();

    private final ActivationUc mActivationUc;

    public VerifyImageVm(ActivationUc mActivationUc) {
        this.mActivationUc = mActivationUc;
    }

    public void verifyImage(SecurityAnswerRequest securityAnswerRequest) {
        loading.setValue(true);
        disposables.add(
                mActivationUc.verifyImage(securityAnswerRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiModel -> {
                            loading.setValue(false);
                            // Success is checked first, so a reply that is both successful and
                            // blocked still counts as success.
                            if (apiModel.isSuccess()) verifyImageSuccess.setValue(apiModel);
                            else if (apiModel.isBlocked()) verifyImageFailure.setValue(apiModel);
                            else verifyImageRetry.setValue(apiModel);
                        }, throwable -> {
                            Logger.error(throwable);
                            loading.setValue(false);
                            verifyImageException.setValue(getErrorMessage(throwable));
                        })
        );
    }

}
