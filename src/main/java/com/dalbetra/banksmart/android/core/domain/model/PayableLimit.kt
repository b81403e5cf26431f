/*
 * Minimum, maximum and fixed amounts as doubles, with hand-written Parcelable code.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PayableLimit(
    var minAmount: Double = 0.0,
    var maxAmount: Double = 0.0,
    var fixedAmount: Double = 0.0
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the three doubles in constructor order; createFromParcel reads them back by position,
     * so swapping any two here would swap the limits on the other side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(minAmount)
        out.writeDouble(maxAmount)
        out.writeDouble(fixedAmount)
    }

    companion object CREATOR : Parcelable.Creator<PayableLimit> {
        override fun createFromParcel(parcel: Parcel): PayableLimit = PayableLimit(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<PayableLimit?> = arrayOfNulls(size)
    }
}
