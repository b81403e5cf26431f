/*
 * Carries nine string fields, all empty by default, that Gson fills from JSON and that Android can
 * pass inside a Parcel. The Parcel constructor reads values back by position, so it and
 * writeToParcel must keep the same field order. Otherwise values land in the wrong fields.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QrTypeInfo(
    val type: String = "",
    val accountName: String = "",
    val accountToken: String = "",
    val bankName: String = "",
    val branchName: String = "",
    val bankCode: String = "",
    @SerializedName("eSewa_id") val eSewaId: String = "",
    @SerializedName("Khalti_ID") val khaltiId: String = "",
    val name: String = ""
) : Parcelable {

    /**
     * Reads the fields in writeToParcel's order. The !! throws if a null string is read where a
     * field is expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(accountName)
        parcel.writeString(accountToken)
        parcel.writeString(bankName)
        parcel.writeString(branchName)
        parcel.writeString(bankCode)
        parcel.writeString(eSewaId)
        parcel.writeString(khaltiId)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the CREATOR name to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<QrTypeInfo> {
        override fun createFromParcel(parcel: Parcel): QrTypeInfo {
            return QrTypeInfo(parcel)
        }

        override fun newArray(size: Int): Array<QrTypeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
