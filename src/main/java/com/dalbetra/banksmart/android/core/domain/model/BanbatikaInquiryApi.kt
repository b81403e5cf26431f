/*
 * Holds an inquiry response: a success flag, an optional list of BanbatikaInquiry details, an
 * optional message and an optional BanbatikaSpot. It is written to and restored from a Parcel.
 * Reads must mirror the writes value for value, since a Parcel stores no field names.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class BanbatikaInquiryApi(
    @field:SerializedName("success")
    val isSuccess:Boolean = false,
    var details: ArrayList<BanbatikaInquiry> ?= ArrayList(),
    var message: String ?= "",
    var banbatikaSpot: BanbatikaSpot ?= null

):Parcelable{
    /**
     * The first readInt is the null marker, and only when it is nonzero does a second readInt give
     * the size. For example, 1, 2 and two inquiry records rebuild a two-element list, while 0
     * gives null and reads nothing further.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<BanbatikaInquiry>(size).apply {
                repeat(size) { add(BanbatikaInquiry.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        if (parcel.readInt() != 0) BanbatikaSpot.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        // nullable values are preceded by a marker: 0 for null, 1 for present
        val details = this.details
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            for (inquiry in details) {
                inquiry.writeToParcel(parcel, flags)
            }
        }
        // writeString accepts null, so message needs no marker, and readString returns it as null.
        parcel.writeString(message)
        val banbatikaSpot = this.banbatikaSpot
        if (banbatikaSpot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banbatikaSpot.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BanbatikaInquiryApi> {
        override fun createFromParcel(parcel: Parcel): BanbatikaInquiryApi {
            return BanbatikaInquiryApi(parcel)
        }

        override fun newArray(size: Int): Array<BanbatikaInquiryApi?> {
            return arrayOfNulls(size)
        }
    }
}
