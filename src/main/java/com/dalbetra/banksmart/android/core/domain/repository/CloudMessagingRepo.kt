package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Observable

interface CloudMessagingRepo {
    fun subscribe(requestData: Map<String, String>): Observable<ApiModel>
}
