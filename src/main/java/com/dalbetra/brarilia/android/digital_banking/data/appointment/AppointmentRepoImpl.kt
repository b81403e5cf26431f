/*
 * Wraps appointment server calls: each method resolves a URL for a route key through RouteProvider
 * and flatMaps it into the matching Endpoint call, so no request starts until a URL arrives.
 * Booking and rescheduling use the same endpoint call under different keys, and cancelling appends
 * the id to its URL. Successful purpose-type responses are kept in a field and reused.
 */
package com.dalbetra.brarilia.android.digital_banking.data.appointment

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.AppointmentApi
import com.dalbetra.banksmart.android.core.domain.model.AppointmentPurposeTypesApi
import com.dalbetra.banksmart.android.core.domain.model.PreferredDepartmentApi
import com.dalbetra.banksmart.android.core.domain.repository.AppointmentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class AppointmentRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : AppointmentRepo {

    /**
     * Keeps only the first URL from the route stream, so one booking request is sent even if the
     * provider emits again.
     */
    override fun makeAppointment(requestData: Map<String, Any>)
            : Observable<ApiModel> {
        return routeProvider.getUrl("MAKE_APPOINTMENT")
            .take(1)
            .flatMap { url ->
                endpoint.makeAppointment(
                    url = url.url,
                    body = requestData
                )
            }
    }

    override fun cancelAppointment(appointmentId: String, requestData: Map<String, Any>): Observable<ApiModel> {
        // The id becomes an extra path segment: a route URL of X and an id of 42 give X/42, with
        // requestData sent as the body.
        return routeProvider.getUrl("CANCEL_APPOINTMENT")
            .take(1)
            .flatMap { url ->
                endpoint.apiCall(
                    url = "${url.url}/${appointmentId}",
                    body = requestData
                )
            }
    }

    override fun reScheduleAppointment(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("PRIVILEGE_RESCHEDULE_APPOINTMENT")
            .take(1)
            .flatMap { url ->
                endpoint.makeAppointment(
                    url = url.url,
                    body = requestData
                )
            }
    }

    override fun preferredDepartment(): Observable<PreferredDepartmentApi> {
        return routeProvider.getUrl("PREFERRED_DEPARTMENT")
            .take(1)
            .flatMap { url ->
                endpoint.preferredDepartment(url = url.url)
            }
    }

    override fun getAppointmentDetails(): Observable<AppointmentApi> {
        return routeProvider.getUrl("APPOINTMENTS")
            .take(1)
            .flatMap { url ->
                endpoint.appointmentDetails(url = url.url)
            }
    }

    // Last successful purpose types response, reused instead of calling the server again
    private var appointmentPurposeTypesApi: AppointmentPurposeTypesApi? = null
    override fun getAppointmentPurposeTypes(): Observable<AppointmentPurposeTypesApi> {
        // Returns the stored response at once when it reports success, so neither a route lookup
        // nor a request happens.
        appointmentPurposeTypesApi?.let { api ->
            if (api.isSuccess) {
                return Observable.just(api)
            }
        }
        return routeProvider.getUrl("PRIVILEGE_APPOINTMENT_PURPOSE")
            .flatMap { url ->
                endpoint.getAppointmentPurposeTypes(url.url)
            }
            .map { res ->
                if (res.isSuccess) {
                    // Only successful responses are stored, so a failed one still reaches the
                    // caller, but the next call goes to the server again.
                    this.appointmentPurposeTypesApi = res
                }
                res
            }
    }
}
