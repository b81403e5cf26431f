/*
 * Copies the title, date and message of one AlertLog into three public LiveData fields, once, in
 * the constructor. Nothing here updates those fields after construction.
 */
package com.dalbetra.banksmart.android.core.vm.alertlog;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.AlertLog;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowAlertLogVm extends BaseVm{

    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<String> date = new MutableLiveData<>();

    public RowAlertLogVm(AlertLog alertLog){
        title.setValue(alertLog.getTitle());
        date.setValue(alertLog.getDate());
        message.setValue(alertLog.getMessage());

    }


}
