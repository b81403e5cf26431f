/*
 * Validates and submits a new mPIN during activation. The screen fills mpin and rempin and calls
 * the check methods in order. setupMPin then adds the PIN to the caller's request map and sends it
 * on the IO scheduler. The reply is published on the main thread.
 */
package com.dalbetra.banksmart.android.core.vm.activation.mpin;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ActivationMPinVm extends BaseVm {

    public MutableLiveData<String> mpin = new MutableLiveData<>();
    public MutableLiveData<String> rempin = new MutableLiveData<>();
    public MutableLiveData<ApiModel> setupMPinSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> setupMPinFailure = new MutableLiveData<>();

    private final ActivationUc mActivationUc;

    public ActivationMPinVm(ActivationUc mActivationUc) {
        this.mActivationUc = mActivationUc;
    }

    public String getCallAcknowledged() {
        return mActivationUc.getCallAcknowledged();
    }

    /**
     * Null and the empty string both count as empty. Whitespace-only input does not, since nothing
     * is trimmed here.
     */
    public boolean isMPinEmpty() {
        return mpin.getValue() == null || mpin.getValue().equalsIgnoreCase("");
    }

    public boolean isReMPinEmpty() {
        return rempin.getValue() == null || rempin.getValue().equalsIgnoreCase("");
    }

    /**
     * Call only after isMPinEmpty returns false, because the value is dereferenced without a null
     * check. Only the length is checked, so any four characters pass, for example "12a4".
     */
    public boolean isMPinNotValid() {
        return mpin.getValue().length() != 4;
    }

    /**
     * Also assumes mpin is non-null. If rempin is null, equalsIgnoreCase returns false, so the two
     * count as different.
     */
    public boolean mPinNotSame() {
        return !mpin.getValue().equalsIgnoreCase(rempin.getValue());
    }

    public void setupMPin(Map<String, String> jsonObject) {
        loading.setValue(true);
        // Writes into the caller's map, so the map must be mutable, and any existing mpin entry is
        // replaced.
        jsonObject.put("mpin", mpin.getValue());
        disposables.add(
                mActivationUc.setupMPin(jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiModel -> {
                            loading.setValue(false);
                            if (apiModel.isSuccess()) setupMPinSuccess.setValue(apiModel);
                            else setupMPinFailure.setValue(apiModel);
                        }, throwable -> {
                            Logger.error(throwable);
                            loading.setValue(false);
                            setupMPinFailure.setValue(getErrorMessage(throwable));
                        })
        );
    }
}
