/*
 * Loads the alert log through AlertLogUc and exposes it to a view through listAlertLog, along with
 * the inherited hasData and showProgress holders. loadAlertLog subscribes to the use case and adds
 * the subscription to the inherited disposables. Each callback passes false to showProgress and
 * then sets hasData and listAlertLog as a matching pair: a non-empty list goes with true, while an
 * empty result or an error goes with a new empty list and false.
 */
package com.dalbetra.banksmart.android.core.vm.alertlog;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.alertlog.AlertLogUc;
import com.dalbetra.banksmart.android.core.domain.model.AlertLog;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AlertLogVm extends BaseVm{

    private final AlertLogUc mAlertLogUc;
    public MutableLiveData<List<AlertLog>> listAlertLog = new MutableLiveData<>();

    public AlertLogVm(AlertLogUc alertLogUc){
        mAlertLogUc = alertLogUc;
        // hasData is passed false here, before any load has run.
        hasData.b(false);
    }

    public void loadAlertLog(){
        showProgress.b(true);
        disposables.b(mAlertLogUc.execute()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(alertLogs -> {
                    showProgress.b(false);
                    if(alertLogs.isEmpty()) {
                        hasData.b(false);
                        // A fresh empty list is passed instead of alertLogs itself, the same value
                        // the error path passes. Observers of listAlertLog therefore see an empty
                        // result and a failure the same way.
                        listAlertLog.b(new ArrayList<>());
                    }
                    else {
                        hasData.b(true);
                        listAlertLog.b(alertLogs);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    showProgress.b(false);
                    hasData.b(false);
                    listAlertLog.b(new ArrayList<>());
                }));
    }
}
