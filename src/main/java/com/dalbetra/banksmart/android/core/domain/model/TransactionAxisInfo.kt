/*
 * Holds one chart point as x and y axis text plus a day label, and parcels them as three strings.
 * Only xaxis and yaxis carry @Expose, so a Gson instance set to honour that annotation leaves out
 * day. createFromParcel reads the strings back in the order writeToParcel wrote them.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class TransactionAxisInfo(
    @Expose
    val xaxis: String = "",
    @Expose
    val yaxis: String = "",
    val day: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(xaxis)
        parcel.writeString(yaxis)
        parcel.writeString(day)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TransactionAxisInfo> {
        override fun createFromParcel(parcel: Parcel): TransactionAxisInfo {
            // A null string in the parcel makes the !! throw.
            return TransactionAxisInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TransactionAxisInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionAxisInfo> = Creator()
    }
}
