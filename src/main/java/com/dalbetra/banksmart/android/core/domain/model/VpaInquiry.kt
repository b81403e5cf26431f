/*
 * Carries a VPA id and account number between Android components as a Parcelable, writing the two
 * strings in a fixed order.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class VpaInquiry(
    val vpaId: String = "",
    val accountNumber: String = ""
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null string makes the `!!`
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vpaId)
        parcel.writeString(accountNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VpaInquiry> {
        override fun createFromParcel(parcel: Parcel): VpaInquiry {
            return VpaInquiry(parcel)
        }

        override fun newArray(size: Int): Array<VpaInquiry?> {
            return arrayOfNulls(size)
        }
    }
}
