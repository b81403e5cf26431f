/*
 * Holds a bank branch record, maps the JSON coordinate keys onto backing strings, and reads those
 * strings as Doubles through getters. It passes through Android Parcels: writeToParcel writes ten
 * fields in a fixed order, and Creator reads them back positionally into the constructor.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class BranchDetail(
    @SerializedName("branchName")
    var branchName: String = "",
    @SerializedName("latitude")
    var _latitude: String = "",
    @SerializedName("longitude")
    var _longitude: String = "",
    var location: String = "",
    var atmLocation: String = "",
    var contactNo: String = "",
    var branchId: String = "",
    var branchCode: String = "",
    var provinceId: Int = 0,
    var districtId: Int = 0

) : Parcelable {

    // An empty coordinate is stored as "0" before it is parsed
    fun getLatitude(): Double {
        if (_latitude.isEmpty()) {
            _latitude = "0"
        }
        return _latitude.toDouble()
    }

    fun getLongitude(): Double {
        if (_longitude.isEmpty()) {
            _longitude = "0"
        }
        return _longitude.toDouble()
    }

    /**
     * Keep this order in step with the constructor order used in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(branchName)
        out.writeString(_latitude)
        out.writeString(_longitude)
        out.writeString(location)
        out.writeString(atmLocation)
        out.writeString(contactNo)
        out.writeString(branchId)
        out.writeString(branchCode)
        out.writeInt(provinceId)
        out.writeInt(districtId)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name when it unparcels the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BranchDetail> = Creator()
    }

    class Creator : Parcelable.Creator<BranchDetail> {
        override fun createFromParcel(parcel: Parcel): BranchDetail {
            // The arguments line up by position with the writes above. A null string read from the
            // parcel makes !! throw.
            return BranchDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BranchDetail?> {
            return arrayOfNulls(size)
        }
    }


}
