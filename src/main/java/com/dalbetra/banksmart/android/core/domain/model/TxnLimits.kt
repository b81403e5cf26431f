/*
 * Holds four transaction-limit values as strings and parcels them by hand: writeToParcel writes
 * them in declaration order, and CREATOR reads them back in the same order.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TxnLimits(
    var txnCountPerDay: String = "",
    var amountLimitPerTxn: String = "",
    var txnAmountPerDay: String = "",
    var txnAmountPerMonth: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(txnCountPerDay)
        out.writeString(amountLimitPerTxn)
        out.writeString(txnAmountPerDay)
        out.writeString(txnAmountPerMonth)
    }

    /**
     * Reads must follow the write order exactly, or values land in the wrong fields; a null string
     * read from the parcel becomes an empty string.
     */
    companion object CREATOR : Parcelable.Creator<TxnLimits> {
        override fun createFromParcel(parcel: Parcel): TxnLimits = TxnLimits(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<TxnLimits?> = arrayOfNulls(size)
    }
}
