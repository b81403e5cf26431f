/*
 * Carries the result of a loan application: a success flag mapped from the JSON key "success", a
 * message, a code and a nested LoanEligibilityInfoApiV2. It is parcelled in a fixed field order.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApplyForLoanApiV2(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    val code: String = "",
    val loanDetails: LoanEligibilityInfoApiV2 = LoanEligibilityInfoApiV2()
) : Parcelable {
    /**
     * Reads in the write order. The nested details are read inline through their CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        LoanEligibilityInfoApiV2.CREATOR.createFromParcel(parcel),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(code)
        // Written without a header, which matches the inline read above.
        loanDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplyForLoanApiV2> {
        override fun createFromParcel(parcel: Parcel): ApplyForLoanApiV2 {
            return ApplyForLoanApiV2(parcel)
        }

        override fun newArray(size: Int): Array<ApplyForLoanApiV2?> {
            return arrayOfNulls(size)
        }
    }
}
