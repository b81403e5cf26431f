/*
 * Holds a payment-record response: a status string, a success flag, a message, an optional record
 * list and summary, a loan number and two flag strings. It converts the response to and from a
 * Parcel, using int markers to tell a null list or summary from a present one. The two private
 * flag strings are exposed only through Boolean getters, which also check
 * ApplicationConfiguration.enableFoneloanPrepay.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.google.gson.annotations.SerializedName
data class PaymentRecordApiV2(

        val httpStatus: String? = null,

        @field:SerializedName("success")
        val isSuccess: Boolean = false,

        val message: String = "",

        val paymentRecords: ArrayList<PaymentRecordsV2>? = null,

        val paymentRecordSummary: PaymentRecordSummaryV2? = null,
        val loanNumber: String? = "",
        private val isPrePayEligible: String? = "",
        private val isPrePaid: String? = "",
) : Parcelable {
    /**
     * Reads must stay aligned with writeToParcel. httpStatus, loanNumber and both flag strings may
     * be null, so they are read without !!, while message always comes from a non-null value.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt() != 0,
            source.readString()!!,
            source.readInt().takeIf { it != 0 }?.let {
                ArrayList<PaymentRecordsV2>().apply {
                    repeat(source.readInt()) { add(PaymentRecordsV2.CREATOR.createFromParcel(source)) }
                }
            },

            source.readInt().let {
                if (it != 0) PaymentRecordSummaryV2.CREATOR.createFromParcel(source) else null
            },
            source.readString(),
            source.readString(),
            source.readString(),
    )

    /**
     * True only when prepay is enabled in configuration and isPrePayEligible equals "Y" ignoring
     * case. For example, "y" gives true, while null, "" or "N" give false.
     */
    val prepayEligible: Boolean
        get() {
            return if (ApplicationConfiguration.enableFoneloanPrepay) {
                isPrePayEligible?.let {
                    it.equals("Y", true)
                } ?: false
            } else {
                false
            }
        }

    /**
     * Follows the same rule as prepayEligible, applied to isPrePaid.
     */
    val prepaid: Boolean
        get() {
            return if (ApplicationConfiguration.enableFoneloanPrepay) {
                isPrePaid?.let {
                    it.equals("Y", true)
                } ?: false
            } else {
                false
            }
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(httpStatus)
        writeInt((if (isSuccess) 1 else 0))
        writeString(message)
        writeInt(if (paymentRecords == null) 0 else 1)
        paymentRecords?.let {
            writeInt(it.size)
            it.forEach { record -> record.writeToParcel(dest, flags) }
        }
        writeInt(if (paymentRecordSummary == null) 0 else 1)
        paymentRecordSummary?.writeToParcel(dest, flags)
        writeString(loanNumber)
        writeString(isPrePayEligible)
        writeString(isPrePaid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentRecordApiV2> = object : Parcelable.Creator<PaymentRecordApiV2> {
            override fun createFromParcel(source: Parcel): PaymentRecordApiV2 = PaymentRecordApiV2(source)
            override fun newArray(size: Int): Array<PaymentRecordApiV2?> = arrayOfNulls(size)
        }
    }
}
