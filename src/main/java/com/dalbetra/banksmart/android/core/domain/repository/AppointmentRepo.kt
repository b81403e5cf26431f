package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.AppointmentApi
import com.dalbetra.banksmart.android.core.domain.model.AppointmentPurposeTypesApi
import com.dalbetra.banksmart.android.core.domain.model.PreferredDepartmentApi
import io.reactivex.Observable

interface AppointmentRepo {
    fun makeAppointment(requestData: Map<String, Any>): Observable<ApiModel>
    fun cancelAppointment(appointmentId: String, requestData: Map<String, Any>): Observable<ApiModel>
    fun reScheduleAppointment(requestData: Map<String, Any>): Observable<ApiModel>
    fun preferredDepartment(): Observable<PreferredDepartmentApi>
    fun getAppointmentDetails(): Observable<AppointmentApi>
    fun getAppointmentPurposeTypes(): Observable<AppointmentPurposeTypesApi>
}
