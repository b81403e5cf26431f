/*
 * Holds the paid amounts by component as text and parcels them by hand; only prepaymentCharge may
 * be null.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Paid amounts split by component; a prepaid loan also paid a prepayment charge.
 */
data class PaymentRecordSummaryV2(
    val lateFee: String = "",
    val penaltyInterest: String = "",
    val interest: String = "",
    val principal: String = "",
    val prepaymentCharge: String? = null
) : Parcelable {
    /**
     * The first four reads turn null into empty strings, but the last one keeps null, so a record
     * without a prepayment charge is still null after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()
    )

    /**
     * writeString accepts null, which lets prepaymentCharge be written as it is; the order matches
     * the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lateFee)
        parcel.writeString(penaltyInterest)
        parcel.writeString(interest)
        parcel.writeString(principal)
        parcel.writeString(prepaymentCharge)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentRecordSummaryV2> {
        override fun createFromParcel(parcel: Parcel): PaymentRecordSummaryV2 = PaymentRecordSummaryV2(parcel)
        override fun newArray(size: Int): Array<PaymentRecordSummaryV2?> = arrayOfNulls(size)
    }
}
