package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.AlertLog
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Flowable
import io.reactivex.Observable

interface AlertLogRepo {
    fun getAlertLog(): Flowable<List<AlertLog>>
    fun notificationLinkStatus(requestData: Map<String, Any?>): Observable<ApiModel>
    fun seenStatus(requestData: Map<String, Any?>): Observable<ApiModel>
}
