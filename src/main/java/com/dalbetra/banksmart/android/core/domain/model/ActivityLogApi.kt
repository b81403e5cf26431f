/*
 * Response envelope for activity logs; JSON "success" fills isSuccess, and entries arrive in
 * requestLogs or activityLogs.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class ActivityLogApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val requestLogs: List<ActivityLog> = emptyList(),
    val message: String = "",
    val sessionTimeout: String = "",
    val activityLogs: List<ActivityLog> = emptyList()
)
