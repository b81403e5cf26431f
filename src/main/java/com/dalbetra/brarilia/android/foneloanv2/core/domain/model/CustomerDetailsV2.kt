/*
 * Keeps four customer strings and writes them to a Parcel by hand, in the order they are declared.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Customer details of the fone loan eligibility response.
 */
data class CustomerDetailsV2(
    val name: String = "",
    val mobileNumber: String = "",
    val address: String = "",
    val gender: String = ""
) : Parcelable {
    /**
     * Reads the four strings back in the order they were written; a null becomes an empty string,
     * so no field is ever null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Keep this order the same as the Parcel constructor's.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(mobileNumber)
        parcel.writeString(address)
        parcel.writeString(gender)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomerDetailsV2> {
        override fun createFromParcel(parcel: Parcel): CustomerDetailsV2 = CustomerDetailsV2(parcel)
        override fun newArray(size: Int): Array<CustomerDetailsV2?> = arrayOfNulls(size)
    }
}
