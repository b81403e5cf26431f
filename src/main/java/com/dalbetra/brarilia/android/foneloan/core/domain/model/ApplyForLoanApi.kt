/*
 * Holds a loan application response made of a success flag, a message, a code and nested
 * LoanEligibilityInfoApi details, and parcels them field by field. The nested details go inline
 * through their own writeToParcel and CREATOR, so both sides must keep that call and the field
 * order in step.
 */
package com.dalbetra.brarilia.android.foneloan.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApplyForLoanApi(

    @field:SerializedName("success")
    val isSuccess: Boolean = false,

    val message: String = "We could not process your request now. Try Again!",

    val code: String = "",

    val loanDetails: LoanEligibilityInfoApi = LoanEligibilityInfoApi()

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApplyForLoanApi> {
            // Reads the int flag, then two strings, then the nested details, matching
            // writeToParcel; each !! throws if a string was written as null.
            override fun createFromParcel(`in`: Parcel) = ApplyForLoanApi(
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readString()!!,
                LoanEligibilityInfoApi.CREATOR.createFromParcel(`in`)
            )

            override fun newArray(size: Int) = arrayOfNulls<ApplyForLoanApi?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(if (isSuccess) 1 else 0)
        writeString(message)
        writeString(code)
        // No type marker is written here, so the reader must call LoanEligibilityInfoApi.CREATOR
        // directly at this same point.
        loanDetails.writeToParcel(this, flags)
    }
}
