/*
 * Carries an eligibility status and an ineligibility message as a Parcelable value. writeToParcel
 * writes the two strings in the same order that the Parcel constructor reads them back.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class NextEligibility(
    val eligibilityStatus: String = "",
    val inEligibleMessage: String = ""
) : Parcelable {
    /**
     * Both properties are non-null Strings when written, so each readString returns a value for
     * the !! here.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(eligibilityStatus)
        writeString(inEligibleMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextEligibility> = object : Parcelable.Creator<NextEligibility> {
            override fun createFromParcel(source: Parcel): NextEligibility = NextEligibility(source)
            override fun newArray(size: Int): Array<NextEligibility?> = arrayOfNulls(size)
        }
    }
}
