/*
 * Carries a purpose-type response: a success flag that Gson maps from the JSON key "success", a
 * message, and a list of LabelValue options. It can also be written to and rebuilt from a Parcel.
 * The Parcel constructor reads the values back in writeToParcel's order: flag, message, count,
 * then each entry.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class AppointmentPurposeTypesApi(
    @field:SerializedName("success")
    var isSuccess:Boolean = false,
    var message:String = "",
    var purpose:List<LabelValue> = emptyList()
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        List(parcel.readInt()) { LabelValue.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as the int 1 or 0, and the constructor treats any nonzero value as
        // true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        // size first, then each entry written in place
        parcel.writeInt(purpose.size)
        for (value in purpose) {
            value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointmentPurposeTypesApi> {
        override fun createFromParcel(parcel: Parcel): AppointmentPurposeTypesApi {
            return AppointmentPurposeTypesApi(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentPurposeTypesApi?> {
            return arrayOfNulls(size)
        }
    }

}
