/*
 * Holds alert log screen state. It fetches notifications, tracks whether any are unread, reports
 * link acknowledgements and marks unseen alerts as seen on the server. Each request runs on the io
 * scheduler and delivers its result to LiveData on the main thread, with the subscription kept in
 * the inherited disposables. loadAlertLog feeds its result into checkForUnReadNotifications.
 * notifySeen and getUnreadNotificationsCount stand alone, and each publishes to its own fields.
 */
package com.dalbetra.banksmart.android.core.vm.logs.alertlog

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.alertlog.AlertLogUc
import com.dalbetra.banksmart.android.core.domain.model.AlertLog
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.HashMap

class AlertLogVm(private val alertLogUc: AlertLogUc) : BaseVm() {
    val listAlertLog = MutableLiveData<List<AlertLog>>()
    val hasUnReadNotifications = MutableLiveData<Boolean>()
    val unReadNotifications = MutableLiveData<Int>()
    val successResponse = MutableLiveData<ApiModel>()
    val failureResponse = MutableLiveData<ApiModel>()
    val notificationLinkStatusResponse = MutableLiveData<ApiModel>()

    /**
     * Starts in the no-data, nothing-unread state so observers have a defined value before the
     * first load.
     */
    init {
        hasData.setValue(false)
        hasUnReadNotifications.setValue(false)
    }

    /**
     * Counts the entries whose notSeen() is true and publishes only whether that count is above
     * zero. For three alerts with one unseen, the count is 1 and the flag becomes true. A failure
     * clears the flag.
     */
    private fun checkForUnReadNotifications(alertLogList: List<AlertLog>) {
        disposables.add(
            Observable.just(alertLogList)
                .flatMap { Observable.fromIterable(it) }
                .filter { it.notSeen() }
                .toList()
                .toObservable()
                .map { it.size }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hasUnReadNotifications.setValue(it > 0)
                }, {
                    Logger.error(it)
                    hasUnReadNotifications.setValue(false)
                })
        )
    }

    fun getUnreadNotificationsCount() {
        disposables.add(
            alertLogUc.getUnreadNotificationsCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    unReadNotifications.value = it
                }, {
                    Logger.error(it)
                    // On error the count falls back to zero, so observers see zero instead of
                    // keeping the last count.
                    unReadNotifications.value = 0
                })
        )
    }

    fun loadAlertLog() {
        showProgress.setValue(true)
        disposables.add(
            alertLogUc.fetchNotification().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ alertLogs ->
                    showProgress.value = false
                    // An empty list does not replace listAlertLog, so it keeps whatever the last
                    // non-empty load put there. Only hasData and the unread flag are cleared.
                    if (alertLogs.isEmpty()) {
                        hasData.setValue(false)
                        hasUnReadNotifications.setValue(false)
                    } else {
                        hasData.setValue(true)
                        listAlertLog.value = alertLogs
                        checkForUnReadNotifications(alertLogs)
                    }
                }, {
                    Logger.error(it)
                    showProgress.value = false
                    hasData.setValue(false)
                    hasUnReadNotifications.setValue(false)
                })
        )
    }

    fun notificationLinkStatus(fcmMessageId: String) {
        // When this configuration flag is off, the call does nothing and
        // notificationLinkStatusResponse is not updated. On failure an empty ApiModel is posted so
        // observers still get a reply.
        if (ApplicationConfiguration.enableNotificationLinkAcknowledgeAPI) {
            disposables.add(
                alertLogUc.notificationLinkStatus(fcmMessageId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        notificationLinkStatusResponse.value = it
                    }, {
                        Logger.error(it)
                        notificationLinkStatusResponse.value = ApiModel()
                    })
            )
        }
    }

    /**
     * Sends one request covering every alert that is still not seen. The request carries their
     * notificationIds as a list under the notificationId key, plus the current time under date.
     * With two unseen alerts of ids 4 and 9, the map holds the date and the list [4, 9].
     */
    fun notifySeen(alertLogList: List<AlertLog>) {
        disposables.add(
            Observable.just(alertLogList)
                .flatMap { Observable.fromIterable(it) }
                .filter { it.notSeen() }
                .map(AlertLog::notificationId)
                .toList()
                .toObservable()
                .flatMap { notifyList ->
                    if (notifyList.isEmpty()) {
                        // With nothing unseen, no request is made, and this empty ApiModel goes on
                        // to the isSuccess check below just like a server reply.
                        Observable.just(ApiModel())
                    } else {
                        val calendar: Calendar = Calendar.getInstance()
                        // The timestamp is taken when the stream runs on the io scheduler. It uses
                        // the device's default time zone and a 24-hour clock.
                        val formattedDate = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.time)

                        val seenStatusParams = HashMap<String, Any>().apply {
                            put("date", formattedDate)
                            put("notificationId", notifyList)
                        }
                        alertLogUc.seenStatus(seenStatusParams)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ apiModel ->
                    loading.value = false
                    // The reply's isSuccess decides which of the two LiveData fields receives it.
                    // An exception instead goes to failureResponse as the ApiModel that
                    // getErrorMessage builds.
                    if (apiModel.isSuccess) {
                        successResponse.value = apiModel
                    } else {
                        failureResponse.value = apiModel
                    }
                }, { throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    failureResponse.value = getErrorMessage(throwable)
                })
        )
    }

}
