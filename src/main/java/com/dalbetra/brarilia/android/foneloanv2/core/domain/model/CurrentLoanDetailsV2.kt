/*
 * Holds the loan's date as text and four amounts as Double, and writes them to a Parcel by hand.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The loan a prepayment inquiry is about.
 */
data class CurrentLoanDetailsV2(
    val loanApplyDate: String = "",
    val loanAmount: Double = 0.0,
    val loanAdministrationFee: Double = 0.0,
    val remainingAmount: Double = 0.0,
    val paidAmount: Double = 0.0
) : Parcelable {
    /**
     * Reads the date and then the four doubles in the order they were written, and a null date
     * becomes an empty string. Doubles carry no names, so swapping two reads would silently
     * exchange values such as the fee and the remaining amount.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    /**
     * This write order must stay in step with the constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loanApplyDate)
        parcel.writeDouble(loanAmount)
        parcel.writeDouble(loanAdministrationFee)
        parcel.writeDouble(remainingAmount)
        parcel.writeDouble(paidAmount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CurrentLoanDetailsV2> {
        override fun createFromParcel(parcel: Parcel): CurrentLoanDetailsV2 = CurrentLoanDetailsV2(parcel)
        override fun newArray(size: Int): Array<CurrentLoanDetailsV2?> = arrayOfNulls(size)
    }
}
