/*
 * Parcels the virtual card's six text fields in a fixed order, so a card can pass between
 * components and be rebuilt by reading them back in that order.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The virtual loan card shown for an active fone loan.
 */
data class VirtualCardV2(
    val bankName: String = "",
    val loanNumber: String = "",
    val cvv: String = "",
    val customerName: String = "",
    val validFrom: String = "",
    val validThru: String = ""
) : Parcelable {
    /**
     * Reads follow writeToParcel exactly: bank, loan number, cvv, customer name, valid from, valid
     * thru. Any null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankName)
        parcel.writeString(loanNumber)
        parcel.writeString(cvv)
        parcel.writeString(customerName)
        parcel.writeString(validFrom)
        parcel.writeString(validThru)
    }

    /**
     * 0, because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VirtualCardV2> {
        override fun createFromParcel(parcel: Parcel): VirtualCardV2 = VirtualCardV2(parcel)
        override fun newArray(size: Int): Array<VirtualCardV2?> = arrayOfNulls(size)
    }
}
