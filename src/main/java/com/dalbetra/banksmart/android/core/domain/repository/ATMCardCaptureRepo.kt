package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Observable

interface ATMCardCaptureRepo {
    fun atmCardCapture(data: Map<String, Any>): Observable<ApiModel>
}
