/*
 * Parcels one unpaid instalment as eight strings in declaration order, and the parcel constructor
 * reads them back in that order. endingBalanceAmount only returns balanceAmount, so it is not
 * written on its own and still matches after a round trip.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An instalment still to be paid; an overdue one also owes penalty interest and late fees.
 */
data class RemainingScheduleV2(
    val emiPaymentDate: String = "",
    val payableAmount: String = "",
    val principalAmount: String = "",
    val interestAmount: String = "",
    val balanceAmount: String = "",
    val status: String = "",
    val penalInterestAmount: String = "",
    val lateFeesAmount: String = ""
) : Parcelable {
    /** The balance left after this instalment, as the status dialogs name it. */
    val endingBalanceAmount: String get() = balanceAmount

    /**
     * These eight reads pair one for one with the eight writes in writeToParcel. A new field must
     * go at the same position in both. Otherwise every later field shifts into the wrong property,
     * for example the status landing in penalInterestAmount.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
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
        // balanceAmount is written once. endingBalanceAmount reads it, so both names agree on the
        // rebuilt object.
        parcel.writeString(balanceAmount)
        parcel.writeString(status)
        parcel.writeString(penalInterestAmount)
        parcel.writeString(lateFeesAmount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RemainingScheduleV2> {
        override fun createFromParcel(parcel: Parcel): RemainingScheduleV2 = RemainingScheduleV2(parcel)
        override fun newArray(size: Int): Array<RemainingScheduleV2?> = arrayOfNulls(size)
    }
}
