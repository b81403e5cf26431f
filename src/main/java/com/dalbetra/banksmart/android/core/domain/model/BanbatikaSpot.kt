/*
 * Holds a Banbatika booking's date, customer name, mobile number, address and account number as
 * strings, parcelled by hand.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BanbatikaSpot(
    var bookingDate: String = "",
    var customerName: String = "",
    var mobileNumber: String = "",
    var customerAddress: String = "",
    var accountNumber: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes five strings in constructor order, which createFromParcel must read back in the same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bookingDate)
        out.writeString(customerName)
        out.writeString(mobileNumber)
        out.writeString(customerAddress)
        out.writeString(accountNumber)
    }

    companion object CREATOR : Parcelable.Creator<BanbatikaSpot> {
        /**
         * Each readString result that is null falls back to an empty string, the same as the
         * constructor defaults.
         */
        override fun createFromParcel(parcel: Parcel): BanbatikaSpot = BanbatikaSpot(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<BanbatikaSpot?> = arrayOfNulls(size)
    }
}
