/*
 * One bill line: dueBillOf, bill date, bill amount, rebPen, payable amount and rate, all text,
 * with hand-written Parcelable code.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class NeaBillDetail(
    var dueBillOf: String = "",
    var billDate: String = "",
    var billAmt: String = "",
    var rebPen: String = "",
    var payableAmt: String = "",
    var rate: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the six strings in constructor order, which createFromParcel must mirror because
     * values are read back by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dueBillOf)
        out.writeString(billDate)
        out.writeString(billAmt)
        out.writeString(rebPen)
        out.writeString(payableAmt)
        out.writeString(rate)
    }

    companion object CREATOR : Parcelable.Creator<NeaBillDetail> {
        /**
         * Reads the six strings back in that order and maps any null read to an empty string.
         */
        override fun createFromParcel(parcel: Parcel): NeaBillDetail = NeaBillDetail(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<NeaBillDetail?> = arrayOfNulls(size)
    }
}
