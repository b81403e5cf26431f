package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccountListApi
import io.reactivex.Observable

interface ThirdPartyAccountRepo {
    fun getThirdPartyAccounts(): Observable<ThirdPartyAccountListApi>
    fun revokeAccount(requestData: Map<String, Any>): Observable<ApiModel>
}
