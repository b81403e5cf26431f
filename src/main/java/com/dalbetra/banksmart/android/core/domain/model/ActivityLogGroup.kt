package com.dalbetra.banksmart.android.core.domain.model

import an.a_2
import an.c_2

/**
 * Groups activity entries under one transactionDate string.
 */
data class ActivityLogGroup(
    @a_2
    @c_2("transactionDate")
    var transactionDate: String = "",
    var activityLogs: List<ActivityLog> = emptyList()
)
