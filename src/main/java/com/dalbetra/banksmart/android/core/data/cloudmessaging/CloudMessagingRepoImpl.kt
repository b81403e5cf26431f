/*
 * Registers the device for push messages by resolving route key "FSUB" and sending the caller's
 * string map to the endpoint's FCM subscribe call.
 */
package com.dalbetra.banksmart.android.core.data.cloudmessaging

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class CloudMessagingRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : CloudMessagingRepo {

    override fun subscribe(requestData: Map<String, String>): Observable<ApiModel> =
        routeProvider.getUrl("FSUB").flatMap {
            endpoint.subscribeFCM(it.url, requestData)
        }
}
