package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Groups activity entries under one transactionDate string.
 */
data class ActivityLogGroup(
    @a_2
    @c_2("transactionDate")
    var transactionDate: String = "",
    var activityLogs: List<ActivityLog> = emptyList()
)
