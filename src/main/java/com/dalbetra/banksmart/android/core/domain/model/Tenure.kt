/*
 * A tenure: id, duration, interval and its label, amount range, interest figures, descriptions and
 * code, all text, with hand-written Parcelable code.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Tenure(
    var id: String = "",
    var duration: String = "",
    var interval: String = "",
    var intervalLabel: String = "",
    var minAmount: String = "",
    var maxAmount: String = "",
    var interest: String = "",
    var tenureDescription: String = "",
    var code: String = "",
    var description: String = "",
    var interestRate: String = "",
    var interestRatePercent: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the twelve strings in constructor order; the parcel keeps no names, so
     * createFromParcel reads them by position, and any reorder or new field must change both
     * methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(duration)
        out.writeString(interval)
        out.writeString(intervalLabel)
        out.writeString(minAmount)
        out.writeString(maxAmount)
        out.writeString(interest)
        out.writeString(tenureDescription)
        out.writeString(code)
        out.writeString(description)
        out.writeString(interestRate)
        out.writeString(interestRatePercent)
    }

    companion object CREATOR : Parcelable.Creator<Tenure> {
        /**
         * Reads the twelve strings back in write order; a null read becomes an empty string, so
         * every property stays non-null.
         */
        override fun createFromParcel(parcel: Parcel): Tenure = Tenure(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<Tenure?> = arrayOfNulls(size)
    }
}
