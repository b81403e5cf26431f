/*
 * Turns one AppointmentDetails into live data fields for a single appointment row, all set once in
 * init and not changed afterwards. The date is reformatted for display, with the raw text kept as
 * a fallback. Underscores in the status become spaces, and two booleans flag whether a preferred
 * person is named and whether the status is pending.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.AppointmentDetails
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.vm.BaseVm
import java.text.ParseException

class RowAppointmentVm(appointmentDetails: AppointmentDetails) : BaseVm() {

    val purposeOfVisit = MutableLiveData<String>()
    val bankBranch = MutableLiveData<String>()
    val appointmentDate = MutableLiveData<String>()
    val preferredPerson = MutableLiveData<String>()
    val preferredPersonVisible = MutableLiveData<Boolean>()
    val preferredDepartment = MutableLiveData<String>()
    val status = MutableLiveData<String>()
    val appointmentText = MutableLiveData<String>()
    val pending = MutableLiveData<Boolean>()

    init {
        purposeOfVisit.value = appointmentDetails.purposeOfVisit
        bankBranch.value = appointmentDetails.branch
        try {
            val date = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss").parse(
                appointmentDetails.appointmentDate
            )
            // For example, "2024-03-05 14:30:00" becomes something like "Tue, 05 Mar 02:30 PM";
            // the hh pattern gives a 12-hour value beside the AM/PM marker.
            appointmentDate.value = DateUtils.getFormattedDate("E, dd MMM hh:mm a", date!!)
        } catch (e: ParseException) {
            // If parsing fails, the row shows the original string unchanged instead of failing.
            appointmentDate.value = appointmentDetails.appointmentDate
        }
        preferredPerson.value = appointmentDetails.preferredPerson
        // An empty name hides the preferred person; any non-empty string, even one of only spaces,
        // shows it.
        preferredPersonVisible.value = appointmentDetails.preferredPerson.isNotEmpty()
        preferredDepartment.value = appointmentDetails.preferredDepartment
        // For example, "PENDING_APPROVAL" becomes "PENDING APPROVAL"; the letter case is kept.
        status.value = Regex("_").replace(appointmentDetails.status, " ")
        // Compares the raw status while ignoring case, so "PENDING" gives true but
        // "pending_review" gives false.
        pending.value = appointmentDetails.status.equals("pending", true)
    }
}
