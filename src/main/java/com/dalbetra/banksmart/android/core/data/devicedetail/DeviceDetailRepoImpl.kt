package com.dalbetra.banksmart.android.core.data.devicedetail

import com.dalbetra.banksmart.android.core.domain.repository.DeviceDetailRepo
import com.dalbetra.banksmart.android.core.helper.DeviceHelper
import io.reactivex.Observable

/**
 * The device facts the login, activation and device-reset requests send, all read from the device
 * through DeviceHelper (the device id is the device's Android id).
 */
class DeviceDetailRepoImpl(private val deviceHelper: DeviceHelper) : DeviceDetailRepo {

    override fun getDeviceDetails(): Observable<String> = deviceHelper.getDeviceDetails()

    override fun getDeviceId(): Observable<String> = deviceHelper.getDeviceId()

    override fun getDeviceModel(): Observable<String> = deviceHelper.getDeviceModel()

    override fun getEmailAddress(): Observable<String> = deviceHelper.getEmailAddress()

    override fun getModel(): Observable<String> = deviceHelper.getModel()

    override fun getScreenHeightInPixels(): Observable<Int> = deviceHelper.getScreenHeightInPixels()

    override fun getScreenWidthInPixels(): Observable<Int> = deviceHelper.getScreenWidthInPixels()
}
