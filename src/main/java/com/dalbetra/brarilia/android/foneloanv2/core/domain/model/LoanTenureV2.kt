/*
 * Holds the five values of one tenure as text and parcels them by hand, so tenure options can move
 * between screens.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One EMI tenure offered for a loan amount.
 */
data class LoanTenureV2(
    val loanAmount: String = "",
    val loanTenure: String = "",
    val interestRate: String = "",
    val totalPayableAmountOnMaturity: String = "",
    val monthlyEMI: String = ""
) : Parcelable {
    /**
     * Reads five strings in the order they were written; nulls become empty strings, so an amount
     * read back may be empty text but never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * This order must match the constructor. All five fields are Strings, so a swap would not
     * fail, only mix up the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loanAmount)
        parcel.writeString(loanTenure)
        parcel.writeString(interestRate)
        parcel.writeString(totalPayableAmountOnMaturity)
        parcel.writeString(monthlyEMI)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoanTenureV2> {
        override fun createFromParcel(parcel: Parcel): LoanTenureV2 = LoanTenureV2(parcel)
        override fun newArray(size: Int): Array<LoanTenureV2?> = arrayOfNulls(size)
    }
}
