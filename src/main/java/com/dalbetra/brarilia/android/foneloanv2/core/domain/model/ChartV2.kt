/*
 * Holds four loan amounts as text and writes them to a Parcel by hand, so a chart's data can pass
 * between screens.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Paid and remaining amounts of a loan, for its chart, and the loan amount paid back so far.
 */
data class ChartV2(
    val paidPrincipal: String = "",
    val paidInterest: String = "",
    val remainingAmount: String = "",
    val paidLoanAmount: String = ""
) : Parcelable {
    /**
     * Reads the strings back in the order writeToParcel wrote them, and a null read becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * The field order here must match the Parcel constructor, or the amounts land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paidPrincipal)
        parcel.writeString(paidInterest)
        parcel.writeString(remainingAmount)
        parcel.writeString(paidLoanAmount)
    }

    override fun describeContents(): Int = 0

    /**
     * CREATOR is the name Android looks for when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<ChartV2> {
        override fun createFromParcel(parcel: Parcel): ChartV2 = ChartV2(parcel)
        override fun newArray(size: Int): Array<ChartV2?> = arrayOfNulls(size)
    }
}
