/*
 * Holds the state for the appointment screens. Each request method runs an Rx call on
 * AppointmentUc on the io scheduler, switches back to the main thread and posts the outcome into
 * LiveData fields that the screens observe. Every subscription is added to the disposables from
 * BaseVm. Every callback clears loading, but fetchActiveAppointments and fetchAllAppointments
 * never set it. Regular and privilege appointments share the make, cancel and
 * appointmentDetailList streams. Their two-group results split into different lists: active and
 * all for regular, bank visit and home visit for privilege.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Appointment
import com.dalbetra.banksmart.android.core.domain.model.AppointmentDetails
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppointmentVm(private val mAppointmentUc: AppointmentUc) : BaseVm() {

    val appointmentDetailList = MutableLiveData<List<Appointment>>()
    val activeAppointments = MutableLiveData<List<AppointmentDetails>>()
    val allAppointments = MutableLiveData<List<AppointmentDetails>>()
    val makeAppointmentSuccess = MutableLiveData<ApiModel>()
    val makeAppointmentFailure = MutableLiveData<ApiModel>()
    val cancelAppointmentSuccess = MutableLiveData<ApiModel>()
    val cancelAppointmentFailure = MutableLiveData<ApiModel>()
    val reScheduleAppointmentSuccess = MutableLiveData<ApiModel>()
    val reScheduleAppointmentFailure = MutableLiveData<ApiModel>()

    val bankVisitAppointments = MutableLiveData<List<AppointmentDetails>>()
    val homeVisitAppointments = MutableLiveData<List<AppointmentDetails>>()

    init {
        // Marks the view model as having data from construction. No method here changes it again.
        hasData.value = true
    }

    /**
     * Only asks the use case to refresh. It neither subscribes, touches loading nor posts to any
     * field here.
     */
    fun refresh() {
        mAppointmentUc.refreshAppointmentDetails()
    }

    fun cancelAppointment(appointmentId: String, requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(mAppointmentUc.cancelAppointment(appointmentId, requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                loading.value = false
                // A reply with isSuccess false is not treated as an error. The server's ApiModel
                // goes to the failure stream as is. Thrown errors are first turned into an
                // ApiModel by getErrorMessage.
                if (result.isSuccess) cancelAppointmentSuccess.value =
                    result else cancelAppointmentFailure.value = result
            }, { throwable ->
                Logger.error(throwable)
                loading.value = false
                cancelAppointmentFailure.value = getErrorMessage(throwable)
            }))
    }

    /**
     * Follows the same flow as cancelAppointment with a different use-case call. It posts to the
     * same cancel streams, so an observer cannot tell which kind was cancelled.
     */
    fun cancelPrivilegeAppointment(appointmentId: String, requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mAppointmentUc.cancelPrivilegeAppointment(appointmentId, requestData)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->

                    loading.value = false
                    if (result.isSuccess) cancelAppointmentSuccess.value =
                        result else cancelAppointmentFailure.value = result

                }, { throwable ->

                    Logger.error(throwable)
                    loading.value = false
                    cancelAppointmentFailure.value = getErrorMessage(throwable)

                })
        )
    }

    fun getAppointmentDetails() {
        loading.value = true
        disposables.add(mAppointmentUc.appointmentDetails.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                loading.value = false
                // A non-empty result must hold at least two groups: group 0 feeds
                // activeAppointments and group 1 feeds allAppointments. On an empty result or an
                // error only appointmentDetailList is emptied, and the two lists keep their
                // previous values.
                if (result.isNotEmpty()) {
                    appointmentDetailList.value = result
                    activeAppointments.value = result[0].appointments
                    allAppointments.value = result[1].appointments
                } else appointmentDetailList.value = emptyList()
            }, { throwable ->
                Logger.error(throwable)
                loading.value = false
                appointmentDetailList.value = emptyList()
            }))
    }


    fun getPrivilegeAppointmentDetails() {
        loading.value = true
        disposables.add(
            mAppointmentUc.privilegeAppointmentDetails
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->

                    loading.value = false
                    // Same two-group rule as getAppointmentDetails. Here group 0 is bank visits
                    // and group 1 is home visits, and all of it lands in the shared
                    // appointmentDetailList.
                    if (result.isNotEmpty()) {
                        appointmentDetailList.value = result
                        bankVisitAppointments.value = result[0].appointments
                        homeVisitAppointments.value = result[1].appointments
                    } else appointmentDetailList.value = emptyList()

                }, { throwable ->

                    Logger.error(throwable)
                    loading.value = false
                    appointmentDetailList.value = emptyList()

                })
        )
    }

    /**
     * Mutates the caller's map in place, and preferredTimeOnly is still sent alongside. For
     * example, date D and time 10:30 become "D 10:30:00". Calling twice with the same map appends
     * the time again. A missing key is printed as null in the string.
     */
    fun makeAppointment(requestData: MutableMap<String, Any>) {
        loading.value = true
        // Merge the picked date and time into one date-time value with seconds
        requestData["preferredDate"] = "${requestData["preferredDate"]} ${requestData["preferredTimeOnly"]}:00"
        disposables.add(mAppointmentUc.makeAppointment(requestData).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                loading.value = false
                if (result.isSuccess) makeAppointmentSuccess.value =
                    result else makeAppointmentFailure.value = result
            }, { throwable ->
                Logger.error(throwable)
                loading.value = false
                makeAppointmentFailure.value = getErrorMessage(throwable)
            }))
    }

    /**
     * Merges date and time the same way as makeAppointment, in the caller's map. Results go to the
     * same make streams, so regular and privilege outcomes look alike to observers.
     */
    fun makePrivilegeAppointment(requestData: MutableMap<String, Any>) {
        loading.value = true
        requestData["preferredDate"] = "${requestData["preferredDate"]} ${requestData["preferredTimeOnly"]}:00"
        disposables.add(
            mAppointmentUc.makePrivilegeAppointment(requestData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->

                    loading.value = false
                    if (result.isSuccess) makeAppointmentSuccess.value =
                        result else makeAppointmentFailure.value = result

                }, { throwable ->

                    Logger.error(throwable)
                    loading.value = false
                    makeAppointmentFailure.value = getErrorMessage(throwable)

                })
        )
    }


    fun reSchedulePrivilegeAppointment(requestData: MutableMap<String, Any>) {
        loading.value = true
        // Unlike the make methods, this writes a separate rescheduledDate key and adds no seconds.
        // For example, D and 10:30 give "D 10:30", and preferredDate itself is left unchanged.
        requestData["rescheduledDate"] = "${requestData["preferredDate"]} ${requestData["preferredTimeOnly"]}"
        disposables.add(
            mAppointmentUc.reSchedulePrivilegeAppointment(requestData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->

                    loading.value = false
                    if (result.isSuccess) reScheduleAppointmentSuccess.value =
                        result else reScheduleAppointmentFailure.value = result

                }, { throwable ->

                    Logger.error(throwable)
                    loading.value = false
                    reScheduleAppointmentFailure.value = getErrorMessage(throwable)

                })
        )
    }


    /**
     * Re-reads the same appointmentDetails source but updates only activeAppointments from group
     * 0. On an empty result or an error it clears appointmentDetailList, not activeAppointments.
     */
    fun fetchActiveAppointments() {
        disposables.add(mAppointmentUc.appointmentDetails.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                loading.value = false
                if (result.isNotEmpty()) activeAppointments.value = result[0].appointments
                else appointmentDetailList.value = emptyList()
            }, { throwable ->
                Logger.error(throwable)
                loading.value = false
                appointmentDetailList.value = emptyList()
            }))
    }

    /**
     * Mirrors fetchActiveAppointments but takes group 1 into allAppointments. A non-empty result
     * therefore needs at least two groups.
     */
    fun fetchAllAppointments() {
        disposables.add(mAppointmentUc.appointmentDetails.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                loading.value = false
                if (result.isNotEmpty()) allAppointments.value = result[1].appointments
                else appointmentDetailList.value = emptyList()
            }, { throwable ->
                Logger.error(throwable)
                loading.value = false
                appointmentDetailList.value = emptyList()
            }))
    }

    /**
     * Only triggers the privilege refresh in the use case. Nothing here observes the result or
     * changes loading.
     */
    fun refreshPrivilegeAppointmentDetails() {
        mAppointmentUc.refreshPrivilegeAppointmentDetails()
    }

}
