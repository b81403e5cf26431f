/*
 * Loads the activity log list through ActivityLogUc and exposes it as LiveData, alongside the
 * inherited showProgress and hasData fields. A flag for the search view is seeded to false in the
 * constructor, so observers have a value before any toggle.
 */
package com.dalbetra.banksmart.android.core.vm.activitylog;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.activitylog.ActivityLogUc;
import com.dalbetra.banksmart.android.core.domain.model.ActivityLog;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityLogVm extends BaseVm {

    private final ActivityLogUc mActivityLogUc;

    public MutableLiveData<Boolean> expandSearchView = new MutableLiveData<>();
    public MutableLiveData<List<ActivityLog>> listActivityLog = new MutableLiveData<>();

    public ActivityLogVm(ActivityLogUc mActivityLogUc) {
        this.mActivityLogUc = mActivityLogUc;
        expandSearchView.b(false);
    }

    public void getActivityLogData(Map<String, String> map) {
        showProgress.b(true);
        disposables.b(mActivityLogUc.getActivityLog(map)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(api -> {
                    showProgress.b(false);
                    // hasData is true only for a successful response with a non-empty request log
                    // list. Every other outcome, including thrown errors, sets hasData false and
                    // hands an empty ArrayList to listActivityLog, so that path never yields null.
                    if (api.isSuccess() && api.getRequestLogs() != null && !api.getRequestLogs().isEmpty()) {
                        hasData.b(true);
                        listActivityLog.b(api.getRequestLogs());
                    } else {
                        hasData.b(false);
                        listActivityLog.b(new ArrayList<>());
                    }
                }, error -> {
                    Logger.error(error);
                    showProgress.b(false);
                    hasData.b(false);
                    listActivityLog.b(new ArrayList<>());
                }));
    }
}
