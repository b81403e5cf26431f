package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import io.reactivex.Observable

interface ResetDeviceRepo {
    fun getSmsText(): String
    fun bookResetDevice(resetDeviceRequest: ResetDeviceRequest): Observable<ApiModel>
    fun resendOtp(): Observable<ApiModel>
    fun resetDevice(resetDevice: ResetDeviceRequest): Observable<ApiModel>
    fun resetDeviceSendOtp(): Observable<ApiModel>
}
