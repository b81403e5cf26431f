package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LinkAccountApi
import io.reactivex.Observable

interface LinkAccountRepo {
    fun verifyAccount(data: Map<String, Any>): Observable<LinkAccountApi>
    fun verifyToken(data: Map<String, Any>): Observable<LinkAccountApi>
    fun resendToken(): Observable<LinkAccountApi>
    fun setupMpin(data: Map<String, Any>): Observable<ApiModel>
}
