/*
 * Carries one loan payment between Android components as a Parcelable. writeToParcel puts the four
 * strings and the nested summary into the parcel in a fixed order, and the parcel constructor
 * reads them back in that same order through CREATOR.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One payment made on a loan.
 */
data class PaymentRecordsV2(
    val paidAt: String = "",
    val loanSettlementSyncNumber: String = "",
    val netPaidAmount: String = "",
    val outstanding: String = "",
    val paid: PaymentRecordSummaryV2? = null
) : Parcelable {
    /**
     * Reads run in the order writeToParcel writes. A null string read back becomes empty, so a
     * rebuilt record never holds a null text field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(PaymentRecordSummaryV2::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paidAt)
        parcel.writeString(loanSettlementSyncNumber)
        parcel.writeString(netPaidAmount)
        parcel.writeString(outstanding)
        // The summary may be null. The parcel constructor reads it back with the summary class's
        // loader.
        parcel.writeParcelable(paid, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentRecordsV2> {
        override fun createFromParcel(parcel: Parcel): PaymentRecordsV2 = PaymentRecordsV2(parcel)
        override fun newArray(size: Int): Array<PaymentRecordsV2?> = arrayOfNulls(size)
    }
}
