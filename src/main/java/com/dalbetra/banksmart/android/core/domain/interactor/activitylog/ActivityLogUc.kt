package com.dalbetra.banksmart.android.core.domain.interactor.activitylog

import com.dalbetra.banksmart.android.core.domain.model.ActivityLog
import com.dalbetra.banksmart.android.core.domain.model.ActivityLogApi
import com.dalbetra.banksmart.android.core.domain.model.ActivityLogGroup
import com.dalbetra.banksmart.android.core.domain.repository.ActivityLogRepo
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Locale

class ActivityLogUc(private val repo: ActivityLogRepo) {

    fun getActivityLog(requestData: Map<String, String>, routeCode: String = "AL"): Observable<ActivityLogApi> =
        repo.getActivityLog(requestData, routeCode)

    /**
     * The logs grouped by the day they were recorded (dd-MM-yyyy, the form the group rows read),
     * in the order the days first appear. An unsuccessful answer gives no groups.
     */
    fun getGroupedActivityLog(requestData: Map<String, String>, routeCode: String): Observable<List<ActivityLogGroup>> =
        repo.getActivityLog(requestData, routeCode).map { api ->
            if (!api.isSuccess) return@map emptyList<ActivityLogGroup>()
            val dayFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            val groups = LinkedHashMap<String, MutableList<ActivityLog>>()
            api.requestLogs.forEach { log ->
                val day = log.recordedDate?.let { dayFormat.format(it) } ?: ""
                groups.getOrPut(day) { mutableListOf() }.add(log)
            }
            groups.map { (day, logs) -> ActivityLogGroup(day, logs) }
        }
}
