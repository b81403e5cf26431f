/*
 * Holds the display strings for one activity log row, copied once from an ActivityLog in the
 * constructor, so later changes to that log are not reflected here.
 */
package com.dalbetra.banksmart.android.core.vm.activitylog;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.ActivityLog;
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowActivityLogVm extends BaseVm {

    public MutableLiveData<String> activityType = new MutableLiveData<>();
    public MutableLiveData<String> recordedDate = new MutableLiveData<>();
    public MutableLiveData<String> description = new MutableLiveData<>();

    public RowActivityLogVm(ActivityLog log) {
        activityType.b(log.getActivityType());
        // DateUtils reformats the recorded date with the pattern "MMM dd, yyyy": an abbreviated
        // month name, a two-digit day and a four-digit year.
        recordedDate.b(DateUtils.getFormattedDateFromKathmanduToUtc("MMM dd, yyyy", log.getRecordedDate()));
        description.b(log.getDescription());
    }
}
