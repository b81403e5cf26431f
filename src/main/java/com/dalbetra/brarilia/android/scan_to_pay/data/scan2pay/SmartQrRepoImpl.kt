/*
 * Sends Smart QR verify, pay and book requests, each carrying an x-device-id header. Each call
 * builds the header first, then looks up its route, keeps the first URL and posts the caller's map
 * with that header. The device ID is read only when the read-phone-state permission is granted.
 * Without the permission, the header is still sent, but its value is an empty string.
 */
package com.dalbetra.brarilia.android.scan_to_pay.data.scan2pay

import android.app.Application
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.smart_qr.SmartQrVerificationApi
import com.dalbetra.banksmart.android.core.domain.repository.SmartQrRepo
import com.dalbetra.banksmart.android.core.helper.DeviceHelper
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import io.reactivex.Observable
import java.util.HashMap

class SmartQrRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val application: Application
) : SmartQrRepo {
    override fun verifyQr(data: Map<String, *>): Observable<SmartQrVerificationApi> {
        // The header is built when the method is called, not at subscription, so it reflects the
        // permission state at call time. A new DeviceHelper is created on each call.
        val header = HashMap<String, String>()
        header.put(
            "x-device-id",
            if (hasPhoneStatePermission()) DeviceHelper(application).deviceIdString else ""
        )
        return routeProvider.getUrl("SMART_QR_VERIFICATION").take(1).flatMap { route ->
            endpoint.verifySmartQr(route.url, data as Map<String, Any>, header)
        }
    }

    override fun makePayment(data: Map<String, *>): Observable<ApiModel> {
        val header = HashMap<String, String>()
        header.put(
            "x-device-id",
            if (hasPhoneStatePermission()) DeviceHelper(application).deviceIdString else ""
        )
        return routeProvider.getUrl("SMART_QR_PAYMENT").take(1).flatMap { route ->
            endpoint.paySmartQr(route.url, data as Map<String, Any>, header)
        }
    }

    override fun bookPayment(data: Map<String, *>): Observable<SmartQrVerificationApi> {
        val header = HashMap<String, String>()
        header.put(
            "x-device-id",
            if (hasPhoneStatePermission()) DeviceHelper(application).deviceIdString else ""
        )
        return routeProvider.getUrl("SMART_QR_BOOK").take(1).flatMap { route ->
            endpoint.bookSmartQr(route.url, data as Map<String, Any>, header)
        }
    }

    /**
     * Asks PermissionUtils with the application context on every call, with no caching, so a
     * permission granted later takes effect on the next request.
     */
    private fun hasPhoneStatePermission(): Boolean {
        return PermissionUtils.hasReadPhoneStatePermission(application)
    }
}
