package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An instalment still to be paid.
 */
data class RemainingScheduleV2(
    val emiPaymentDate: String = "",
    val payableAmount: String = "",
    val principalAmount: String = "",
    val interestAmount: String = "",
    val balanceAmount: String = "",
    val status: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emiPaymentDate)
        parcel.writeString(payableAmount)
        parcel.writeString(principalAmount)
        parcel.writeString(interestAmount)
        parcel.writeString(balanceAmount)
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RemainingScheduleV2> {
        override fun createFromParcel(parcel: Parcel): RemainingScheduleV2 = RemainingScheduleV2(parcel)
        override fun newArray(size: Int): Array<RemainingScheduleV2?> = arrayOfNulls(size)
    }
}
