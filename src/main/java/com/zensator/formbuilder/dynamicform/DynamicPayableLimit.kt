/*
 * Carries maximum, minimum and fixed amounts across Android parcels, writing them as three doubles
 * and rebuilding them through the companion creator.
 */
package com.zensator.formbuilder.dynamicform

import android.os.Parcel
import android.os.Parcelable

class DynamicPayableLimit constructor(
        val maxAmount: Double = 0.0,
        val minAmount: Double = 0.0,
        val fixedAmount: Double = 0.0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(maxAmount)
        out.writeDouble(minAmount)
        out.writeDouble(fixedAmount)
    }

    companion object CREATOR : Parcelable.Creator<DynamicPayableLimit> {
        override fun createFromParcel(parcel: Parcel): DynamicPayableLimit {
            // The reads must follow the write order of max, min, then fixed; a different order
            // would silently swap the limits.
            return DynamicPayableLimit(parcel.readDouble(), parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<DynamicPayableLimit?> {
            return arrayOfNulls(size)
        }
    }
}
