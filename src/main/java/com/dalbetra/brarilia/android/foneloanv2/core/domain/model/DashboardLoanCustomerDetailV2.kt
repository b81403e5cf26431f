/*
 * Carries the two strings of the dashboard's customer detail between screens through a
 * hand-written Parcel.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Customer part of the dashboard loan details: loan status and whether past loans exist ("Y"/"N").
 */
data class DashboardLoanCustomerDetailV2(
    val status: String = "",
    val hasLoanHistory: String = ""
) : Parcelable {
    /**
     * Reads status and then hasLoanHistory, as written; a missing string becomes empty, which is
     * neither Y nor N.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * This order must match the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(hasLoanHistory)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DashboardLoanCustomerDetailV2> {
        override fun createFromParcel(parcel: Parcel): DashboardLoanCustomerDetailV2 = DashboardLoanCustomerDetailV2(parcel)
        override fun newArray(size: Int): Array<DashboardLoanCustomerDetailV2?> = arrayOfNulls(size)
    }
}
