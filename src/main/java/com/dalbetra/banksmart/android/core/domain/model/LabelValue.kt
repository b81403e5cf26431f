/*
 * A label and value pair with an optional message and hand-written Parcelable code; @JvmOverloads
 * gives Java callers constructors taking zero to three arguments.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LabelValue @JvmOverloads constructor(
    var label: String = "",
    var value: String = "",
    var message: String? = null
) : Parcelable {

    /** A list field shows the label (FormData's option maps take each option's text). */
    override fun toString(): String = label

    override fun describeContents(): Int = 0

    /**
     * Writes label, value and message in this order; createFromParcel reads them back by position,
     * so the two orders must match.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(value)
        out.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<LabelValue> {
        /**
         * Reads label, value and message in write order; label and value fall back to empty
         * strings, while message stays null when a null was written.
         */
        override fun createFromParcel(parcel: Parcel): LabelValue = LabelValue(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString()
        )

        override fun newArray(size: Int): Array<LabelValue?> = arrayOfNulls(size)
    }
}
