/*
 * Pairs a title with its list of instalments and parcels both by hand. Unlike the data classes
 * beside it, its fields are mutable vars, set after a no-argument construction.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One titled EMI schedule: the title is the key of LoanEligibilityInfoApiV2.emiLoanSchedules (a
 * year) and the details are that key's instalments.
 */
class EMILoanScheduleListDetailV2() : Parcelable {
    var title: String = ""
    var emiLoanScheduleDetails: List<EMILoanScheduleDetailsV2> = emptyList()

    constructor(parcel: Parcel) : this() {
        title = parcel.readString() ?: ""
        // createTypedArrayList rebuilds each instalment with EMILoanScheduleDetailsV2.CREATOR, and
        // a null list gives an empty one.
        emiLoanScheduleDetails = parcel.createTypedArrayList(EMILoanScheduleDetailsV2.CREATOR) ?: emptyList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The list is written after the title, which matches the order the constructor reads them.
        parcel.writeTypedList(emiLoanScheduleDetails)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EMILoanScheduleListDetailV2> {
        override fun createFromParcel(parcel: Parcel): EMILoanScheduleListDetailV2 = EMILoanScheduleListDetailV2(parcel)
        override fun newArray(size: Int): Array<EMILoanScheduleListDetailV2?> = arrayOfNulls(size)
    }
}
