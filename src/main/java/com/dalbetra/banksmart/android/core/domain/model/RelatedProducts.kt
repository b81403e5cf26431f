/*
 * A Parcelable type with no fields: writeToParcel writes nothing, and createFromParcel returns a
 * new instance without reading anything.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

class RelatedProducts : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<RelatedProducts> {
        override fun createFromParcel(parcel: Parcel): RelatedProducts = RelatedProducts()

        override fun newArray(size: Int): Array<RelatedProducts?> = arrayOfNulls(size)
    }
}
