/*
 * One dispute report: account, channel, transaction date and amount, dispute amount, currency,
 * creation date, stage and image URL, all text, with hand-written Parcelable code.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DisputeReport(
    var accountNumber: String = "",
    var channelName: String = "",
    var txnDate: String = "",
    var txnAmount: String = "",
    var disputeAmount: String = "",
    var currency: String = "",
    var creationDate: String = "",
    var stage: String = "",
    var imageUrl: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the nine strings in constructor order; the parcel keeps no field names, so adding or
     * moving a field means changing createFromParcel to match.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountNumber)
        out.writeString(channelName)
        out.writeString(txnDate)
        out.writeString(txnAmount)
        out.writeString(disputeAmount)
        out.writeString(currency)
        out.writeString(creationDate)
        out.writeString(stage)
        out.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<DisputeReport> {
        /**
         * Rebuilds the report from the nine strings in write order; any null read turns into an
         * empty string.
         */
        override fun createFromParcel(parcel: Parcel): DisputeReport = DisputeReport(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<DisputeReport?> = arrayOfNulls(size)
    }
}
