/*
 * Reads a stored boolean under the key activationFlag through the data source use case, and can
 * overwrite it. checkActivationStatus publishes the stored value to activationFlag on the main
 * thread. setActivationFlag writes false under the same key.
 */
package com.dalbetra.banksmart.android.core.vm.activation.activationflag;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivationFlagVm extends BaseVm {

    public MutableLiveData<Boolean> activationFlag = new MutableLiveData<>();

    private final DataSourceUc mDataSourceUc;

    public ActivationFlagVm(DataSourceUc mDataSourceUc) {
        this.mDataSourceUc = mDataSourceUc;
    }

    public void checkActivationStatus() {
        // No loading state is raised. Errors are only logged, so activationFlag keeps its previous
        // value when the read fails.
        disposables.add(
                mDataSourceUc.getBoolean("activationFlag")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            activationFlag.setValue(aBoolean);
                        }, Logger::error)
        );
    }

    /**
     * Despite the name, this always stores false.
     */
    public void setActivationFlag() {
        mDataSourceUc.putBoolean("activationFlag", false);
    }
}
