package com.dalbetra.banksmart.android.core.domain.interactor.alertlog

import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.model.AlertLog
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.AlertLogRepo
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Notifications: the list, how many are unseen, and the seen / link-opened acknowledgements.
 */
class AlertLogUc(private val repo: AlertLogRepo, private val deviceDetailUc: DeviceDetailUc) {

    fun fetchNotification(): Flowable<List<AlertLog>> = repo.getAlertLog()

    fun getUnreadNotificationsCount(): Flowable<Int> =
        repo.getAlertLog().map { list -> list.count { it.notSeen() } }

    fun notificationLinkStatus(fcmMessageId: String): Observable<ApiModel> =
        deviceDetailUc.getDeviceId().take(1).flatMap { deviceId ->
            repo.notificationLinkStatus(mapOf("fcmMessageId" to fcmMessageId, "deviceId" to deviceId))
        }

    fun seenStatus(requestData: Map<String, Any?>): Observable<ApiModel> = repo.seenStatus(requestData)

    /**
     * Nothing is cached here: every read goes to the repository, so a new notification and a
     * logout need no work of their own.
     */
    fun refresh() {
    }

    fun clearData() {
    }
}
