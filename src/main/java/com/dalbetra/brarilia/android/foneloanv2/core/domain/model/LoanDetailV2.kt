/*
 * Holds the active loan's figures, all as nullable strings, and passes them through an Android
 * Parcel with thirteen writeString calls. The Parcel constructor reads the fields back by
 * position, so its order must match those calls exactly. Prepay eligibility combines a global
 * ApplicationConfiguration switch with the server's flag, and the raw flag stays private so
 * callers only see the combined result.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

data class LoanDetailV2(
    val totalOutstanding: String? = null,
    val emiAmount: String? = null,
    val nextDueDate: String? = null,
    val daysLeftForNextEMI: String? = null,
    val loanAmount: String? = null,
    val totalPayableAmount: String? = null,
    val currentEmiPeriod: String? = null,
    val isEmi: String? = null,
    val isQRTransaction: String? = null,
    val currencyCode: String? = null,
    val overdueDays: String? = null,
    val overdueAmount: String? = null,
    private val isPrePayEligible: String? = ""
) : Parcelable {

    /**
     * This is true only when enableFoneloanPrepay is on and the flag equals "Y" ignoring case: "y"
     * gives true, while "N", "" or null give false. It is recomputed on every read, so a change to
     * the switch shows without rebuilding the object.
     */
    val prepayEligible: Boolean
        get() = ApplicationConfiguration.enableFoneloanPrepay &&
                isPrePayEligible?.equals("Y", true) ?: false

    /**
     * Each readString feeds the constructor parameter at the same position, ending with the
     * private isPrePayEligible. Null strings survive the round trip unchanged.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalOutstanding)
        parcel.writeString(emiAmount)
        parcel.writeString(nextDueDate)
        parcel.writeString(daysLeftForNextEMI)
        parcel.writeString(loanAmount)
        parcel.writeString(totalPayableAmount)
        parcel.writeString(currentEmiPeriod)
        parcel.writeString(isEmi)
        parcel.writeString(isQRTransaction)
        parcel.writeString(currencyCode)
        parcel.writeString(overdueDays)
        parcel.writeString(overdueAmount)
        // This is written last so the constructor reads it as the thirteenth string. A null
        // written here reads back as null, not as the "" default.
        parcel.writeString(isPrePayEligible)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoanDetailV2> {
        override fun createFromParcel(parcel: Parcel): LoanDetailV2 {
            return LoanDetailV2(parcel)
        }

        override fun newArray(size: Int): Array<LoanDetailV2?> {
            return arrayOfNulls(size)
        }
    }
}
