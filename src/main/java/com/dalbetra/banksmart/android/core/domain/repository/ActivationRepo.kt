package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import io.reactivex.Observable

interface ActivationRepo {
    fun activationTokenVerification(data: Map<String, Any?>): Observable<CustomerAccountSetupApi>
    fun passwordValidator(data: Map<String, Any>): Observable<ApiModel>
    fun resendOtp(data: Map<String, Any>): Observable<ApiModel>
    fun setupMPin(data: Map<String, Any>): Observable<CustomerAccountSetupApi>
}
