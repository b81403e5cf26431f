/*
 * Bundles activity logs sharing one transaction date; only transactionDate is marked @Expose for
 * Gson.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ActivityLogGroup(
    @Expose
    @SerializedName("transactionDate")
    var transactionDate: String = "",
    var activityLogs: List<ActivityLog> = emptyList()
)
