package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountApi
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccountListApi
import io.reactivex.Observable

interface LinkedAccountRepo {
    fun addLinkedAccount(body: Map<String, Any>): Observable<ApiModel>
    fun getLinkedAccountApi(): Observable<LinkedAccountApi>
    fun linkedAccountEnableDisableInformationList(): Observable<ThirdPartyAccountListApi>
    fun linkedAccountEnableDisableRequest(routeCode: String, requestData: Map<String, Any>): Observable<ApiModel>
    fun refreshLinkedAccounts(): Observable<LinkedAccountApi>
    fun removeLinkedAccount(body: Map<String, String>): Observable<ApiModel>
    fun clearData()
}
