/*
 * Holds one statement transaction as thirteen string fields and makes it Parcelable so Android can
 * pass it between components. writeToParcel writes the fields in constructor order.
 * Creator.createFromParcel reads them back in that same order. The companion exposes Creator as
 * the static CREATOR field that the Parcel machinery looks up.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Statement(
    val amount: String = "",
    val date: String = "N/A",
    val particular: String = "",
    val txnType: String = "",
    val txnDate: String = "",
    val balance: String = "",
    val narration: String = "",
    val tranId: String = "",
    val txnId: String = "",
    val cardNumber: String = "",
    val currencyCode: String = "",
    val txnResult: String = "",
    val txnTypeName: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the argument order in createFromParcel exactly, or the receiver
     * silently swaps fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(date)
        out.writeString(particular)
        out.writeString(txnType)
        out.writeString(txnDate)
        out.writeString(balance)
        out.writeString(narration)
        out.writeString(tranId)
        out.writeString(txnId)
        out.writeString(cardNumber)
        out.writeString(currencyCode)
        out.writeString(txnResult)
        out.writeString(txnTypeName)
    }

    class Creator : Parcelable.Creator<@JvmWildcard Statement> {
        override fun createFromParcel(source: Parcel): Statement {
            // Each read is forced non-null with !!, which matches writeToParcel writing only
            // non-null strings; a null in the parcel would throw here.
            return Statement(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<@JvmWildcard Statement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Statement> = Creator()
    }
}
