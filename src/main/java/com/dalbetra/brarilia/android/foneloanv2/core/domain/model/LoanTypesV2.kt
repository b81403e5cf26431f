/*
 * Holds a filter option's name, description and code and parcels them by hand; the bottom sheet
 * shows the name and sends the code.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A loan type the past-loan list can be filtered by.
 */
data class LoanTypesV2(
    val name: String = "",
    val description: String = "",
    val code: String = ""
) : Parcelable {
    /**
     * Reads the three strings in the order they were written, and nulls become empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * This order must match the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(code)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoanTypesV2> {
        override fun createFromParcel(parcel: Parcel): LoanTypesV2 = LoanTypesV2(parcel)
        override fun newArray(size: Int): Array<LoanTypesV2?> = arrayOfNulls(size)
    }
}
