/*
 * A Banbatika ticket line (code, description, prices, pax limit, quantity), with every value kept
 * as a string and parcelled by hand.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BanbatikaInquiry(
    var code: String = "",
    var description: String = "",
    var price: String = "",
    var maxPax: String = "",
    var quantity: String = "",
    var unitPrice: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the argument order in createFromParcel; swapping two writes
     * would silently swap those values on the reading side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(description)
        out.writeString(price)
        out.writeString(maxPax)
        out.writeString(quantity)
        out.writeString(unitPrice)
    }

    companion object CREATOR : Parcelable.Creator<BanbatikaInquiry> {
        /**
         * Numbers such as price arrive as strings and are not parsed; a null read becomes empty.
         */
        override fun createFromParcel(parcel: Parcel): BanbatikaInquiry = BanbatikaInquiry(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<BanbatikaInquiry?> = arrayOfNulls(size)
    }
}
