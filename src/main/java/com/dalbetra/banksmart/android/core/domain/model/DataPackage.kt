/*
 * A data package's code, names, descriptions, price and image path, all text, with hand-written
 * Parcelable code so it can be put in a Bundle or Intent.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DataPackage(
    var code: String = "",
    var name: String = "",
    var description: String = "",
    var shortDescription: String = "",
    var priceTotal: String = "",
    var imagePath: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the six strings in constructor order; createFromParcel reads them by position, so the
     * two lists must stay in step or fields shift.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(description)
        out.writeString(shortDescription)
        out.writeString(priceTotal)
        out.writeString(imagePath)
    }

    companion object CREATOR : Parcelable.Creator<DataPackage> {
        /**
         * Reads the six strings in write order; a null read becomes an empty string, so every
         * property stays non-null.
         */
        override fun createFromParcel(parcel: Parcel): DataPackage = DataPackage(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<DataPackage?> = arrayOfNulls(size)
    }
}
