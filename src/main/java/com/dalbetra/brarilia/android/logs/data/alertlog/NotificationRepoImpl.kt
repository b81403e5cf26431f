/*
 * Replaces the database-backed alert log with server calls. Notifications, link status and seen
 * status each resolve a fixed route key to a URL, keep only the first URL, and call the endpoint
 * with it. The DAO and converter are only passed to the parent constructor, and none of these
 * overrides use them. Image paths and links in notification responses are copied into their
 * display fields before the list is emitted.
 */
package com.dalbetra.brarilia.android.logs.data.alertlog

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.db.converter.AlertLogModelConverter
import com.dalbetra.banksmart.android.core.db.dao.AlertLogDao
import com.dalbetra.banksmart.android.core.domain.model.AlertLog
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

class NotificationRepoImpl(
    alertLogDao: AlertLogDao,
    alertLogModelConverter: AlertLogModelConverter,
    private val routeProvider: RouteProvider,
    private val endpoint: Endpoint
) : AlertLogRepoImpl(alertLogDao, alertLogModelConverter) {
    override fun getAlertLog(): Flowable<List<AlertLog>> {
        // The route Observable is buffered into a Flowable so that it can chain into the Flowable
        // this override must return.
        return routeProvider.getUrl("NOTIFICATION")
            .toFlowable(BackpressureStrategy.BUFFER)
            .take(1L)
            .flatMap {
                endpoint.getNotification(it.url)
                    .map { response ->
                        if (response.isSuccess && !(response.responses.isEmpty())) {
                            // Expose the image path and link through the display fields
                            response.responses.forEach {
                                it.imageUrl = it.imagePath
                                it.imageLink = it.link
                            }
                        }
                        // The list is emitted whether or not the call succeeded, so a failed
                        // response still yields whatever it holds.
                        response.responses
                    }
                    .toFlowable(BackpressureStrategy.BUFFER)
            }
    }

    override fun notificationLinkStatus(requestData: Map<String, Any?>): Observable<ApiModel> {
        // The unchecked cast lets any null values in requestData reach the endpoint as they are.
        return routeProvider.getUrl("NOTIFICATION_LINK_STATUS")
            .take(1L)
            .flatMap { endpoint.apiCall(it.url, requestData as Map<String, Any>) }
    }

    override fun seenStatus(requestData: Map<String, Any?>): Observable<ApiModel> {
        // Follows the same pattern as notificationLinkStatus, using the SEEN_STATUS key and the
        // endpoint's seenStatus call.
        return routeProvider.getUrl("SEEN_STATUS")
            .take(1L)
            .flatMap { endpoint.seenStatus(it.url, requestData as Map<String, Any>) }
    }
}
