package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.model.CustomerRegistrationApi
import io.reactivex.Observable

interface CustomerRegistrationRepo {
    fun verifyMobile(data: Map<String, Any>): Observable<CustomerRegistrationApi>
    fun generateToken(loginPassword: String): Observable<CustomerRegistrationApi>
    fun storePersonalDetails(data: Map<String, Any>)
    fun register(token: String): Observable<CustomerRegistrationApi>
    fun resendOTP(): Observable<CustomerRegistrationApi>
}
