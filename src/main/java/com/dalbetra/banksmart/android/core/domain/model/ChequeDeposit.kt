/*
 * One cheque of a deposit, holding its number and amount as strings, made Parcelable by hand.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ChequeDeposit(
    var chequeNumber: String = "",
    var amount: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * chequeNumber is written first and amount second, the order in which createFromParcel reads
     * them back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(chequeNumber)
        out.writeString(amount)
    }

    companion object CREATOR : Parcelable.Creator<ChequeDeposit> {
        /**
         * Null reads become empty strings.
         */
        override fun createFromParcel(parcel: Parcel): ChequeDeposit = ChequeDeposit(
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<ChequeDeposit?> = arrayOfNulls(size)
    }
}
