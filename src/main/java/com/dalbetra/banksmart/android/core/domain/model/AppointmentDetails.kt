package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppointmentDetails(
    var purposeOfVisit: String = "",
    var branch: String = "",
    var appointmentDate: String = "",
    var preferredPerson: String = "",
    var preferredDepartment: String = "",
    var status: String = ""
) : Parcelable
