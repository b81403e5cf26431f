package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SchedulePaymentApi
import io.reactivex.Observable

interface SchedulePaymentRepo {
    fun changeStatusSchedulePayment(data: Map<String, Any>): Observable<ApiModel>
    fun addSchedulePayment(data: Map<String, Any>): Observable<ApiModel>
    fun refreshSchedulePayments(): Observable<SchedulePaymentApi>
    fun modifySchedulePayment(requestData: Map<String, Any>): Observable<ApiModel>
    fun removeSchedulePayment(hashData: Map<String, Any>): Observable<ApiModel>
    fun addSchedulePaymentFt(requestData: Map<String, Any>): Observable<ApiModel>
    fun addSchedulePaymentMerchant(requestData: Map<String, Any>): Observable<ApiModel>
}
