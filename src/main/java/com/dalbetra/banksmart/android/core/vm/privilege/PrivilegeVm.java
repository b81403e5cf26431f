/*
 * Publishes the user's privilege status. A default status, not successful with status "N", is
 * posted before the remote call. That default is replaced only when the returned status is
 * something other than "N", compared ignoring case. Errors post the default.
 */
package com.dalbetra.banksmart.android.core.vm.privilege;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.privilege.PrivilegeUc;
import com.dalbetra.banksmart.android.core.domain.model.PrivilegedStatus;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrivilegeVm extends BaseVm {

    private final PrivilegeUc mPrivilegeUc;
    public MutableLiveData<PrivilegedStatus> privilegedStatusLiveData = new MutableLiveData<>();

    public PrivilegeVm(PrivilegeUc mPrivilegeUc) {
        this.mPrivilegeUc = mPrivilegeUc;
    }

    public void getPrivilegeStatus() {
        PrivilegedStatus status = new PrivilegedStatus();
        status.setSuccess(false);
        status.setPrivilegeStatus("N");
        // The default is posted synchronously, so observers get a value immediately, before the
        // remote result arrives.
        privilegedStatusLiveData.setValue(status);
        disposables.add(mPrivilegeUc.getPrivilegedStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(privilegedStatus -> {
                    // A response of "N" or "n" publishes the local default object instead of the
                    // response, so success is reported as false whatever the response said.
                    if (privilegedStatus.getPrivilegeStatus().equalsIgnoreCase("N")) {
                        privilegedStatusLiveData.setValue(status);
                    } else {
                        privilegedStatusLiveData.setValue(privilegedStatus);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    privilegedStatusLiveData.setValue(status);
                }));
    }
}
