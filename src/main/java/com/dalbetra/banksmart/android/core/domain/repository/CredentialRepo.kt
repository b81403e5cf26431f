package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Credential
import io.reactivex.Observable

interface CredentialRepo {
    fun validateTransactionPin(requestData: Map<String, String>): Observable<ApiModel>
    fun clearData()
    fun getLoginCredential(): Observable<Credential>
    fun getLoginUsername(): String
    fun getUsername(): String
    fun storeLoginCredential(credential: Credential)
    fun storeUsername(username: String)
}
