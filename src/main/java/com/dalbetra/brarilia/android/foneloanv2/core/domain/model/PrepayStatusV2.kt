/*
 * Parcels a prepayment status as two strings, name then description, and rebuilds it from them in
 * the same order.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Status of a prepayment settlement.
 */
data class PrepayStatusV2(
    val name: String = "",
    val description: String = ""
) : Parcelable {
    /**
     * The read order must match writeToParcel. A missing string comes back as empty rather than
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PrepayStatusV2> {
        override fun createFromParcel(parcel: Parcel): PrepayStatusV2 = PrepayStatusV2(parcel)
        override fun newArray(size: Int): Array<PrepayStatusV2?> = arrayOfNulls(size)
    }
}
