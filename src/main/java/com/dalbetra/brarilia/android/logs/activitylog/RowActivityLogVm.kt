/*
 * Each field is copied into LiveData once, when the row model is built, so later changes to the
 * log are not seen. A missing recorded date shows as an empty string; otherwise it is formatted as
 * month abbreviation, two-digit day and four-digit year.
 */
package com.dalbetra.brarilia.android.logs.activitylog

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ActivityLog
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * One activity of the activity log (row_activity_log): its type, date and description.
 */
class RowActivityLogVm(log: ActivityLog) : BaseVm() {
    val activityType = MutableLiveData(log.activityType)
    val recordedDate = MutableLiveData(log.recordedDate?.let { DateUtils.getFormattedDate("MMM dd, yyyy", it) } ?: "")
    val description = MutableLiveData(log.getDescription())
}
