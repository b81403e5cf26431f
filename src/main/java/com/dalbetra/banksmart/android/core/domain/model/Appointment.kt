/*
 * Holds a titled list of appointment entries and lets Android pass it between components as a
 * Parcel. writeToParcel and the Parcel constructor must keep the same order: title, entry count,
 * then each AppointmentDetails, which is read back through its own CREATOR.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Appointment(
    var title:String = "",
    var appointments: List<AppointmentDetails> = emptyList()
):Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them. List(n) runs its builder n times
     * in sequence, so a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { AppointmentDetails.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // size first, then each entry written in place
        parcel.writeInt(appointments.size)
        for (details in appointments) {
            details.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Appointment> {
        override fun createFromParcel(parcel: Parcel): Appointment {
            return Appointment(parcel)
        }

        override fun newArray(size: Int): Array<Appointment?> {
            return arrayOfNulls(size)
        }
    }


}
