/*
 * Appointment contract: booking and rescheduling take a request map, cancellation also takes the
 * appointment id, and the department, appointment detail and purpose type lookups take no input.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.AppointmentApi;
import com.dalbetra.banksmart.android.core.domain.model.AppointmentPurposeTypesApi;
import com.dalbetra.banksmart.android.core.domain.model.PreferredDepartmentApi;
import io.reactivex.Observable;
import java.util.Map;

public interface AppointmentRepo {
    Observable<ApiModel> makeAppointment(Map<String, Object> requestData);
    /**
     * The appointment id is passed as its own argument, separate from the request map.
     */
    Observable<ApiModel> cancelAppointment(String appointmentId, Map<String, Object> requestData);
    Observable<ApiModel> reScheduleAppointment(Map<String, Object> requestData);
    Observable<PreferredDepartmentApi> preferredDepartment();
    Observable<AppointmentApi> getAppointmentDetails();
    Observable<AppointmentPurposeTypesApi> getAppointmentPurposeTypes();
}
