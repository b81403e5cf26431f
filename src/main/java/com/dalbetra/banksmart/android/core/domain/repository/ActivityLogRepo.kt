package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ActivityLogApi
import io.reactivex.Observable

interface ActivityLogRepo {
    fun getActivityLog(requestData: Map<String, String>, routeCode: String): Observable<ActivityLogApi>
}
