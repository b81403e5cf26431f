/*
 * Holds a success flag, a message and a non-null past-loan history list, and flattens them into a
 * Parcel in a fixed order that the Parcel constructor mirrors. Unlike the nullable lists in
 * LoanTypesApi, this list is written as its size followed by each entry, with no presence marker.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class PastLoansApiV2(

    @field:SerializedName("success")
    val isSuccess: Boolean = false,

    val message: String = "",

    val loanHistoryList: List<PastLoanHistoryListV2> = emptyList()

) : Parcelable {
    constructor(source: Parcel) : this(
            source.readInt() != 0,
            source.readString()!!,
            ArrayList<PastLoanHistoryListV2>().apply {
                repeat(source.readInt()) {
                    add(PastLoanHistoryListV2.CREATOR.createFromParcel(source))
                }
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (isSuccess) 1 else 0))
        writeString(message)
        loanHistoryList.let {
            writeInt(it.size)
            it.forEach { loanHistory -> loanHistory.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PastLoansApiV2> = object : Parcelable.Creator<PastLoansApiV2> {
            override fun createFromParcel(source: Parcel): PastLoansApiV2 = PastLoansApiV2(source)
            override fun newArray(size: Int): Array<PastLoansApiV2?> = arrayOfNulls(size)
        }
    }
}
