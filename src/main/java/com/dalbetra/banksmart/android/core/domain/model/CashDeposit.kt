/*
 * One cash line of a deposit: a note count and a denomination, both strings, parcelled by hand.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CashDeposit(
    var cashCount: String = "",
    var amountDenomination: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes cashCount before amountDenomination; createFromParcel reads them back in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cashCount)
        out.writeString(amountDenomination)
    }

    companion object CREATOR : Parcelable.Creator<CashDeposit> {
        /**
         * Null reads become empty strings.
         */
        override fun createFromParcel(parcel: Parcel): CashDeposit = CashDeposit(
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<CashDeposit?> = arrayOfNulls(size)
    }
}
