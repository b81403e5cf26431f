/*
 * Holds one invoice parameter as a key, a value and an optional unicode key, and can travel
 * between Android components as a Parcelable. writeToParcel writes the three strings in a fixed
 * order and Creator reads them back in that same order, so any field added later must go in the
 * same place in both.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Invoice(
    val paramKey: String = "",
    var paramValue: String = "",
    var unicodeParamKey: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paramKey)
        parcel.writeString(paramValue)
        parcel.writeString(unicodeParamKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Invoice> {
        /**
         * The first two reads use !! because those fields are non-null; the unicode key is
         * nullable, so it is read as is.
         */
        override fun createFromParcel(parcel: Parcel): Invoice {
            return Invoice(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Invoice> = Creator()
    }
}
