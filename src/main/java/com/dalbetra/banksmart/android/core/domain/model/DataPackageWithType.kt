/*
 * Groups data packages under a type string. It parcels them as the type, then a count, then each
 * package written inline. createFromParcel reads that same sequence back.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class DataPackageWithType
(
    val type: String = "",
    val packs: List<DataPackage> = emptyList()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        // The size prefix tells the reader how many packages to read; for two packs it writes 2
        // and then both packs.
        out.writeInt(packs.size)
        packs.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<DataPackageWithType> {
        override fun createFromParcel(parcel: Parcel): DataPackageWithType {
            // Throws if the parcel holds a null type string.
            val type = parcel.readString()!!
            val size = parcel.readInt()
            val packs = ArrayList<DataPackage>(size).apply {
                repeat(size) {
                    add(DataPackage.CREATOR.createFromParcel(parcel))
                }
            }
            return DataPackageWithType(type, packs)
        }

        override fun newArray(size: Int): Array<DataPackageWithType?> {
            return arrayOfNulls(size)
        }
    }
}
