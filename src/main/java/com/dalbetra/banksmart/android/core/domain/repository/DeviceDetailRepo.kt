package com.dalbetra.banksmart.android.core.domain.repository

import io.reactivex.Observable

interface DeviceDetailRepo {
    fun getDeviceDetails(): Observable<String>
    fun getDeviceId(): Observable<String>
    fun getDeviceModel(): Observable<String>
    fun getEmailAddress(): Observable<String>
    fun getModel(): Observable<String>
    fun getScreenHeightInPixels(): Observable<Int>
    fun getScreenWidthInPixels(): Observable<Int>
}
