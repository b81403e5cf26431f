/*
 * Holds a login response made of a success flag, message, code and the ip, device and time
 * strings, and passes it between Android components as a Parcelable. writeToParcel writes the flag
 * and then the five strings in constructor order. Creator.createFromParcel, found through CREATOR,
 * reads them back in that same order.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class QrLoginApi(
        @SerializedName("success") val isSuccess: Boolean = false,
        val message: String = "",
        val code: String = "",
        val ip:String="",
        val device:String="",
        val time:String=""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is written as 1 or 0, and the reader takes any non-zero int as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(code)
        parcel.writeString(ip)
        parcel.writeString(device)
        parcel.writeString(time)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QrLoginApi> {
        override fun createFromParcel(parcel: Parcel): QrLoginApi {
            // All five strings are read with !!, which relies on the writer never storing null;
            // this holds because every property is non-nullable.
            return QrLoginApi(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QrLoginApi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrLoginApi> = Creator()
    }

}
