/*
 * Loads activity logs through ActivityLogUc on an IO thread and publishes the results as LiveData
 * on the main thread: a flat list in listActivityLog and a grouped list in groupedActivityLog.
 * Each fetch sets showProgress to true, then on success or error clears it, updates hasData and
 * posts a list, which is empty on failure. So observers get a value when every request completes,
 * and an empty one clears the last result. Each subscription is added to disposables from BaseVm.
 */
package com.dalbetra.brarilia.android.logs.activitylog

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.activitylog.ActivityLogUc
import com.dalbetra.banksmart.android.core.domain.model.ActivityLog
import com.dalbetra.banksmart.android.core.domain.model.ActivityLogGroup
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivityLogVm(private val mActivityLogUc: ActivityLogUc) : BaseVm() {

    val expandSearchView = MutableLiveData<Boolean>()
    val listActivityLog = MutableLiveData<List<ActivityLog>>()

    init {
        // Setting this to false here is what lets the fragment's non-null toggle on
        // expandSearchView run safely from its first search.
        expandSearchView.value = false
    }

    val groupedActivityLog = MutableLiveData<List<ActivityLogGroup>>()

    fun getActivityLogData(requestData: Map<String, String>, routeCode: String) {
        showProgress.value = true

        disposables.add(
            mActivityLogUc.getActivityLog(requestData, routeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress.value = false
                    // A successful response with no logs is treated the same as a failed one:
                    // hasData becomes false and an empty list is posted.
                    if (it.isSuccess && it.requestLogs.isNotEmpty()) {
                        hasData.value = true
                        listActivityLog.value = it.requestLogs
                    } else {
                        hasData.value = false
                        listActivityLog.value = listOf()
                    }
                }, {
                    // On error an empty list is posted instead of keeping the old one, so in the
                    // fragment an error detaches the grouped adapter and clears the rows.
                    Logger.error(it)
                    showProgress.value = false
                    hasData.value = false
                    listActivityLog.value = listOf()
                })
        )
    }

    fun getGroupedActivityLogData(requestData: Map<String, String>, routeCode: String) {
        showProgress.value = true

        disposables.add(
            mActivityLogUc.getGroupedActivityLog(requestData, routeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress.value = false
                    // The grouped result has no success flag, so only whether the list is empty
                    // decides the value of hasData.
                    if (it.isNotEmpty()) {
                        hasData.value = true
                        groupedActivityLog.value = it
                    } else {
                        hasData.value = false
                        groupedActivityLog.value = listOf()
                    }
                }, {
                    // Errors get the same handling as an empty result, after logging, so observers
                    // can't tell a failed request from an empty one.
                    Logger.error(it)
                    showProgress.value = false
                    hasData.value = false
                    groupedActivityLog.value = listOf()
                })
        )
    }
}
