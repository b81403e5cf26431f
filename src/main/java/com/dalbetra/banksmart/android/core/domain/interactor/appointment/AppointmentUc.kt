/*
 * Keeps two cached, observable lists of the user's appointments and runs the repository calls that
 * create, reschedule and cancel them. Each list lives in a BehaviorSubject that is created on
 * first read and starts out holding an empty list. A background refresh then fills it by zipping
 * the repository's appointment fetch with the branch code-to-name map. Each write call passes the
 * repository's ApiModel through unchanged and, only when it reports success, starts a refresh of
 * the list it belongs to. clearData drops both subjects, so the next read starts a fresh subject
 * and fetch.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.appointment

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Appointment
import com.dalbetra.banksmart.android.core.domain.model.AppointmentApi
import com.dalbetra.banksmart.android.core.domain.model.AppointmentDetails
import com.dalbetra.banksmart.android.core.domain.model.AppointmentPurposeTypesApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.PreferredDepartmentApi
import com.dalbetra.banksmart.android.core.domain.repository.AppointmentRepo
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class AppointmentUc(
    private val appointmentRepo: AppointmentRepo,
    private val branchesUc: BranchesUc,
) {
    /**
     * Backing subject for the standard list. It is null until the first read and again after
     * clearData, and refreshAppointmentDetails publishes into it with a non-null assertion.
     */
    private var appointmentDetailsApiBehaviorSubject: BehaviorSubject<List<Appointment>>? =
        null
    /**
     * Backing subject for the privilege list, with the same null lifecycle as the standard one.
     */
    private var privilegeAppointmentDetailsApiBehaviorSubject: BehaviorSubject<List<Appointment>>? =
        null

    /**
     * The first read creates the subject and starts a refresh, so subscribers get an empty list at
     * once and later a two-entry list (active, then all). Later reads return the same subject
     * without fetching again. The subject is replaced only after clearData, and subscribers of the
     * old one get no further updates.
     */
    val appointmentDetails: BehaviorSubject<List<Appointment>>
        get() {
            if (appointmentDetailsApiBehaviorSubject == null) {
                appointmentDetailsApiBehaviorSubject =
                    BehaviorSubject.createDefault(emptyList())
                refreshAppointmentDetails()
            }
            return appointmentDetailsApiBehaviorSubject as BehaviorSubject<List<Appointment>>
        }

    /**
     * Same lazy pattern as appointmentDetails, but the refresh publishes bank-visit and home-visit
     * sections.
     */
    val privilegeAppointmentDetails: BehaviorSubject<List<Appointment>>
        get() {
            if (privilegeAppointmentDetailsApiBehaviorSubject == null) {
                privilegeAppointmentDetailsApiBehaviorSubject =
                    BehaviorSubject.createDefault(emptyList())
                refreshPrivilegeAppointmentDetails()
            }
            return privilegeAppointmentDetailsApiBehaviorSubject as BehaviorSubject<List<Appointment>>
        }

    /**
     * Each read builds a new chain that maps each purpose's value to its label, kept in response
     * order by the LinkedHashMap. A failed or empty response gives an empty map, and a repeated
     * value keeps the label that comes last.
     */
    val privilegeAppointmentPurposeTypes: Observable<Map<String, String>>
        get() = appointmentRepo.appointmentPurposeTypes
            .flatMap { appointmentPurposeTypesApi: AppointmentPurposeTypesApi ->
                val lmap: MutableMap<String, String> = LinkedHashMap()
                if (appointmentPurposeTypesApi.isSuccess && !appointmentPurposeTypesApi.purpose.isEmpty()) {
                    appointmentPurposeTypesApi.purpose.mapIndexed { i, labelValue ->
                        lmap[labelValue.value] = labelValue.label
                    }
                }
                Observable.just(lmap)
            }

    fun preferredDepartment(): Observable<Map<String, String>> {
        // Repository errors become a default PreferredDepartmentApi, so a failed call yields
        // whatever that default holds rather than an error. The departments are flattened, sorted
        // by their first component, collected and turned into a map from second component to
        // first. If two share a second component, the one sorted later wins; for example, (B, x)
        // after (A, x) leaves x mapped to B.
        return appointmentRepo.preferredDepartment()
            .onErrorReturn { PreferredDepartmentApi() }
            .map { preferredDepartmentApi: PreferredDepartmentApi ->
                preferredDepartmentApi.departments
            }.flatMap { labelValues: List<LabelValue> ->
                Observable.fromIterable(
                    labelValues
                )
            }
            .sorted { labelValue1: LabelValue, labelValue2: LabelValue ->
                labelValue1.component1().compareTo(
                    labelValue2.component1()
                )
            }
            .toList()
            .toObservable()
            .map { labelValues: List<LabelValue> ->
                val map = HashMap<String, String>()
                if (!labelValues.isEmpty()) {
                    labelValues.mapIndexed { _, labelValue ->
                        map[labelValue.component2()] = labelValue.component1()
                    }
                }
                map
            }
    }

    fun makeAppointment(requestData: Map<String, Any>): Observable<ApiModel> {
        // The refresh is started and not awaited, so the ApiModel is emitted before the updated
        // list reaches the subject.
        return appointmentRepo.makeAppointment(requestData)
            .map { apiModel: ApiModel ->
                if (apiModel.isSuccess) {
                    refreshAppointmentDetails()
                }
                apiModel
            }
    }

    /**
     * Subscribers still holding the old subjects keep them; only the next read of either property
     * creates and fills a new one.
     */
    fun clearData() {
        appointmentDetailsApiBehaviorSubject = null
        privilegeAppointmentDetailsApiBehaviorSubject = null
    }

    fun makePrivilegeAppointment(requestData: Map<String, Any>): Observable<ApiModel> {
        // Uses the same repository call as makeAppointment, but refreshes the privilege list
        // instead of the standard one.
        return appointmentRepo.makeAppointment(
            requestData
        )
            .map { apiModel: ApiModel ->
                if (apiModel.isSuccess) {
                    refreshPrivilegeAppointmentDetails()
                }
                apiModel
            }
    }

    fun reSchedulePrivilegeAppointment(requestData: Map<String, Any>): Observable<ApiModel> {
        // Only the privilege list is refreshed after a successful reschedule.
        return appointmentRepo.reScheduleAppointment(requestData)
            .map { apiModel: ApiModel ->
                if (apiModel.isSuccess) {
                    refreshPrivilegeAppointmentDetails()
                }
                apiModel
            }
    }

    fun cancelAppointment(
        appointmentId: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        // Refreshes only the standard list, while cancelPrivilegeAppointment refreshes only the
        // privilege list.
        return appointmentRepo.cancelAppointment(
            appointmentId, requestData
        )
            .map { apiModel: ApiModel ->
                if (apiModel.isSuccess) {
                    refreshAppointmentDetails()
                }
                apiModel
            }
    }

    fun cancelPrivilegeAppointment(
        appointmentId: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        return appointmentRepo.cancelAppointment(
            appointmentId, requestData
        )
            .map { apiModel: ApiModel ->
                if (apiModel.isSuccess) {
                    refreshPrivilegeAppointmentDetails()
                }
                apiModel
            }
    }

    /**
     * Zip pairs the first appointment response with the first branch map, so one result is built
     * per pair. Repository errors are turned into an empty AppointmentApi, so they never reach the
     * error callback. The work runs on the io scheduler, and the subject is fed from that thread.
     * The subject must exist, which means appointmentDetails has been read since the last
     * clearData; otherwise the assertion throws and the error callback, finding no subject,
     * publishes nothing.
     */
    @SuppressLint("CheckResult")
    fun refreshAppointmentDetails() {
        // Combines the appointments with the branch names and publishes the active and all lists
        Observable.zip(
            appointmentRepo.appointmentDetails
                .onErrorReturn { AppointmentApi() },
            branchesUc.publicBankBranchDetails()
        ) { appointmentApi: AppointmentApi, branchDetailMap: Map<String, String> ->
            val lAppointment: MutableList<Appointment> = ArrayList()
            val lAppointmentDetails = ArrayList<AppointmentDetails>()
            val lHistoryDetails: MutableList<AppointmentDetails> =
                ArrayList()
            if (appointmentApi.isSuccess) {
                if (!appointmentApi.appointments.isEmpty()) {
                    for (appointmentDetails in appointmentApi.appointments) {
                        // The stored branch code is overwritten in place with its name from the
                        // map. A code missing from the map makes the assertion throw, which sends
                        // control to the error callback and publishes an empty list.
                        val branchName = branchDetailMap[appointmentDetails.branch]!!
                        appointmentDetails.branch = branchName
                        // Active means status "pending" in any case and a date in the future,
                        // parsed with the given pattern. For example, a "Pending" appointment for
                        // tomorrow lands in both sections, while a past pending one or a
                        // "CANCELLED" one lands only in the all section.
                        if (appointmentDetails.status.equals(
                                "pending",
                                ignoreCase = true
                            ) && DateUtils.isFutureDate(
                                "yyyy-MM-dd HH:mm:ss",
                                appointmentDetails.appointmentDate
                            )
                        ) {
                            lAppointmentDetails.add(appointmentDetails)
                        }
                        lHistoryDetails.add(appointmentDetails)
                    }
                }
            }
            // The order is fixed: index 0 is the active section and index 1 the all section, each
            // with a localized title.
            val appointmentActive = Appointment()
            appointmentActive.title = AppResources.resources.getString(R.string.co_label_active)
            appointmentActive.appointments = lAppointmentDetails
            val appointmentHistory = Appointment()
            appointmentHistory.title = AppResources.resources.getString(R.string.co_label_all)
            appointmentHistory.appointments = lHistoryDetails
            lAppointment.add(appointmentActive)
            lAppointment.add(appointmentHistory)
            appointmentDetailsApiBehaviorSubject!!.onNext(
                lAppointment
            )
            appointmentApi
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ pendingAppointmentApi: AppointmentApi? -> },
                { throwable: Throwable ->
                    Logger.error(throwable)
                    // On error the subject gets a plain empty list, not two empty sections, so
                    // readers must handle both shapes.
                    if (appointmentDetailsApiBehaviorSubject != null) appointmentDetailsApiBehaviorSubject!!.onNext(
                        emptyList()
                    )
                })
    }

    /**
     * Uses the same zip and threading as refreshAppointmentDetails, but does not substitute branch
     * names, even though the zip still waits for the branch map.
     */
    @SuppressLint("CheckResult")
    fun refreshPrivilegeAppointmentDetails() {
        // Splits the appointments into bank visits and home visits
        Observable.zip(
            appointmentRepo.appointmentDetails
                .onErrorReturn { AppointmentApi() },
            branchesUc.publicBankBranchDetails()
        ) { appointmentApi: AppointmentApi, branchDetailMap: Map<String, String> ->
            val lAppointment: MutableList<Appointment> = ArrayList()
            val lAppointmentDetails = ArrayList<AppointmentDetails>()
            val lHistoryDetails: MutableList<AppointmentDetails> =
                ArrayList()
            if (appointmentApi.isSuccess) {
                if (!appointmentApi.appointments.isEmpty()) {
                    for (appointmentDetails in appointmentApi.appointments) {
                        // Visit type is compared ignoring case. BANK goes to the first section,
                        // HOME to the second, and any other type, such as "VIDEO", is left out of
                        // both.
                        if (appointmentDetails.typeOfVisit.equals("BANK", true)
                        ) {
                            lAppointmentDetails.add(appointmentDetails)
                        }
                        if (appointmentDetails.typeOfVisit.equals("HOME", true)) {
                            lHistoryDetails.add(appointmentDetails)
                        }
                    }
                }
            }
            val appointmentActive = Appointment()
            appointmentActive.title =
                AppResources.resources.getString(R.string.cr_label_bank_visit)
            appointmentActive.appointments = lAppointmentDetails
            val appointmentHistory = Appointment()
            appointmentHistory.title =
                AppResources.resources.getString(R.string.cr_label_home_visit)
            appointmentHistory.appointments = lHistoryDetails
            lAppointment.add(appointmentActive)
            lAppointment.add(appointmentHistory)
            // Index 0 holds bank visits and index 1 home visits, each titled from string
            // resources.
            privilegeAppointmentDetailsApiBehaviorSubject!!.onNext(lAppointment)
            appointmentApi
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ pendingAppointmentApi: AppointmentApi? -> },
                { throwable: Throwable ->
                    Logger.error(throwable)
                    if (privilegeAppointmentDetailsApiBehaviorSubject != null) privilegeAppointmentDetailsApiBehaviorSubject!!.onNext(
                        emptyList()
                    )
                })
    }

    /**
     * Returns a new mutable list of the three status names on each call, so a caller can change it
     * without affecting others.
     */
    fun activeAppointmentsStatus(): List<String> {
        val lStatus = mutableListOf<String>()
        lStatus.add("PENDING")
        lStatus.add("SCHEDULED")
        lStatus.add("RESCHEDULED")
        return lStatus
    }

    companion object {
        private const val OPEN_APPOINTMENT = "OPEN"
        private const val CLOSED_APPOINTMENT = "CLOSED"
    }
}
