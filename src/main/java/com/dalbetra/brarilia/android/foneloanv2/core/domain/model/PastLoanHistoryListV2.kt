/*
 * Holds the five values of one past loan as text and writes them to a Parcel by hand, so a list
 * entry can be passed on.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One past loan in the loan history.
 */
data class PastLoanHistoryListV2(
    val loanApplyDate: String = "",
    val loanAmount: String = "",
    val installments: String = "",
    val loanType: String = "",
    val loanNumber: String = ""
) : Parcelable {
    /**
     * Reads five strings in the order they were written; a null becomes an empty string, so every
     * field is non-null afterwards.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Keep this in step with the constructor, because a swap here would silently exchange values
     * such as loanAmount and installments.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loanApplyDate)
        parcel.writeString(loanAmount)
        parcel.writeString(installments)
        parcel.writeString(loanType)
        parcel.writeString(loanNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PastLoanHistoryListV2> {
        override fun createFromParcel(parcel: Parcel): PastLoanHistoryListV2 = PastLoanHistoryListV2(parcel)
        override fun newArray(size: Int): Array<PastLoanHistoryListV2?> = arrayOfNulls(size)
    }
}
