/*
 * Carries a loan tenure response that Gson parses from JSON, and copies it through an Android
 * Parcel. The optional tenure list is written as a presence flag, then a count, then each entry,
 * so null and empty lists stay distinct. A null list writes 0, and an empty list writes 1 followed
 * by 0.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class EMIPeriodsV2(
    @SerializedName("success") val isSuccess: Boolean = false,
    val message: String = "",
    val code: String = "",
    val loanTenures: Array<String>? = null,
    val loanTenureResponse: List<LoanTenureV2>? = null,
) : Parcelable {
    /**
     * Fields are read in writeToParcel's order. message and code are asserted non-null, while a
     * null loanTenures written by writeStringArray comes back as null from createStringArray.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArray(),
        if (parcel.readInt() != 0) {
            // For example, a two-entry list is written as 1, 2, entry, entry; the flag was
            // consumed just above, so size reads 2.
            val size = parcel.readInt()
            ArrayList<LoanTenureV2>(size).apply {
                repeat(size) { add(LoanTenureV2.CREATOR.createFromParcel(parcel)) }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(code)
        parcel.writeStringArray(loanTenures)
        if (loanTenureResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(loanTenureResponse.size)
            loanTenureResponse.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EMIPeriodsV2> {
        override fun createFromParcel(parcel: Parcel): EMIPeriodsV2 {
            return EMIPeriodsV2(parcel)
        }

        override fun newArray(size: Int): Array<EMIPeriodsV2?> {
            return arrayOfNulls(size)
        }
    }
}
