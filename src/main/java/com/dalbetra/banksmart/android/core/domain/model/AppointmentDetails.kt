/*
 * Holds one appointment as eight string fields and implements Parcelable by hand, so it can be
 * written to a Parcel and rebuilt from it.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AppointmentDetails(
    var purposeOfVisit: String = "",
    var branch: String = "",
    var appointmentDate: String = "",
    var preferredPerson: String = "",
    var preferredDepartment: String = "",
    var status: String = "",
    var typeOfVisit: String = "",
    var id: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in constructor order; createFromParcel reads them back in the same order,
     * so any added field must go at the same position in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(purposeOfVisit)
        out.writeString(branch)
        out.writeString(appointmentDate)
        out.writeString(preferredPerson)
        out.writeString(preferredDepartment)
        out.writeString(status)
        out.writeString(typeOfVisit)
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<AppointmentDetails> {
        /**
         * A null string read from the Parcel becomes empty, matching the constructor defaults.
         */
        override fun createFromParcel(parcel: Parcel): AppointmentDetails = AppointmentDetails(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<AppointmentDetails?> = arrayOfNulls(size)
    }
}
