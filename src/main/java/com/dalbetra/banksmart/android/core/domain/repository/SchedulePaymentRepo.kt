package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SchedulePaymentApi
import io.reactivex.Single

interface SchedulePaymentRepo {
    fun changeStatusSchedulePayment(data: Map<String, Any>): Single<ApiModel>
    fun addSchedulePayment(data: Map<String, Any>): Single<ApiModel>
    fun refreshSchedulePayments(): Single<SchedulePaymentApi>
    fun modifySchedulePayment(requestData: Map<String, Any>): Single<ApiModel>
    fun removeSchedulePayment(hashData: Map<String, Any>): Single<ApiModel>
    fun addSchedulePaymentFt(requestData: Map<String, Any>): Single<ApiModel>
    fun addSchedulePaymentMerchant(requestData: Map<String, Any>): Single<ApiModel>
}
