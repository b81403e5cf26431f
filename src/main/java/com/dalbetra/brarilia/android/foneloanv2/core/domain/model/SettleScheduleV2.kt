/*
 * Parcels a paid instalment as four strings: due date, paid date, amount and status. It restores
 * the instalment by reading them in that same order.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An instalment already paid.
 */
data class SettleScheduleV2(
    val emiPaymentDate: String = "",
    val paidDate: String = "",
    val paidAmount: String = "",
    val status: String = ""
) : Parcelable {
    /**
     * Reads mirror the write order in writeToParcel. A null string in the parcel turns into an
     * empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emiPaymentDate)
        parcel.writeString(paidDate)
        parcel.writeString(paidAmount)
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SettleScheduleV2> {
        override fun createFromParcel(parcel: Parcel): SettleScheduleV2 = SettleScheduleV2(parcel)
        override fun newArray(size: Int): Array<SettleScheduleV2?> = arrayOfNulls(size)
    }
}
