/*
 * Holds the seven values of one instalment, all as text, and writes them to a Parcel by hand, so
 * schedules can be carried inside EMILoanScheduleListDetailV2.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One instalment of an EMI loan schedule.
 */
data class EMILoanScheduleDetailsV2(
    val installmentNumber: String = "",
    val emiDate: String = "",
    val beginningBalance: String = "",
    val emiAmount: String = "",
    val principalAmount: String = "",
    val interestAmount: String = "",
    val endingBalance: String = ""
) : Parcelable {
    /**
     * Reads seven strings in the order writeToParcel writes them, and any null becomes an empty
     * string. Every field is a String, so reads in the wrong order would still succeed but shift
     * the values, for example putting emiAmount into beginningBalance.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Keep this order the same as the constructor's above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(installmentNumber)
        parcel.writeString(emiDate)
        parcel.writeString(beginningBalance)
        parcel.writeString(emiAmount)
        parcel.writeString(principalAmount)
        parcel.writeString(interestAmount)
        parcel.writeString(endingBalance)
    }

    override fun describeContents(): Int = 0

    /**
     * EMILoanScheduleListDetailV2 uses this CREATOR to read back its typed list.
     */
    companion object CREATOR : Parcelable.Creator<EMILoanScheduleDetailsV2> {
        override fun createFromParcel(parcel: Parcel): EMILoanScheduleDetailsV2 = EMILoanScheduleDetailsV2(parcel)
        override fun newArray(size: Int): Array<EMILoanScheduleDetailsV2?> = arrayOfNulls(size)
    }
}
