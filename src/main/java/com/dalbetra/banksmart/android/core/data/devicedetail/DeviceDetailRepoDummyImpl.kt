/*
 * Answers device queries as Observables by passing each one on to DeviceHelper, except the device
 * id, which is read from ApplicationConfiguration instead.
 */
package com.dalbetra.banksmart.android.core.data.devicedetail

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.repository.DeviceDetailRepo
import com.dalbetra.banksmart.android.core.helper.DeviceHelper
import io.reactivex.Observable

class DeviceDetailRepoDummyImpl(
    private val deviceHelper: DeviceHelper,
    private val applicationConfiguration: ApplicationConfiguration,
): DeviceDetailRepo {
    override fun getDeviceDetails(): Observable<String> {
        return deviceHelper.getDeviceDetails()
    }

    override fun getDeviceId(): Observable<String> {
        // The configuration value is read when this method is called, not when the result is
        // subscribed to, so the returned Observable keeps emitting that one value even if the
        // configured id changes later.
        return Observable.just(applicationConfiguration.deviceId)
    }

    override fun getDeviceModel(): Observable<String> {
        return deviceHelper.getDeviceModel()
    }

    override fun getEmailAddress(): Observable<String> {
        return deviceHelper.getEmailAddress()
    }

    override fun getModel(): Observable<String> {
        return deviceHelper.getModel()
    }

    override fun getScreenHeightInPixels(): Observable<Int> {
        return deviceHelper.getScreenHeightInPixels()
    }

    override fun getScreenWidthInPixels(): Observable<Int> {
        return deviceHelper.getScreenWidthInPixels()
    }
}
