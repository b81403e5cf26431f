package com.dalbetra.brarilia.android.logs.activitylog

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ActivityLogGroup
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * One day of the grouped activity log (row_activity_log_group): the day's date heading.
 */
class RowActivityLogGroupItemVm(group: ActivityLogGroup) : BaseVm() {
    val transactionDate = MutableLiveData(group.transactionDate)
}
