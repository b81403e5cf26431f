/*
 * Holds the details of one past loan as a response object, with Gson mapping the JSON key
 * "success" to isSuccess. It also travels between Android components as a Parcelable.
 * writeToParcel writes the fields in constructor order, putting a 0/1 int marker before each
 * nullable nested object. Creator reads them back in that same sequence, so any added, removed or
 * reordered field must change in both places together. The prepaid and prepayEligible flags turn
 * raw "Y"-style strings into booleans, but only while the prepay switch in
 * ApplicationConfiguration is on.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

/**
 * Every parameter has a default, so an instance can be built with no arguments. The two private
 * prepay strings are reachable only through the derived flags below.
 */
data class PastLoanDetailsApiV2(
        @field:SerializedName("success")
        val isSuccess: Boolean = false,
        val message: String = "",
        val virtualCard: VirtualCardV2? = null,
        val chart: ChartV2? = null,
        val accountNumber: String? = null,
        val accountName: String? = null,
        val branchName: String? = null,
        val totalPayableAmount: String? = null,
        val loanApplyDate: String? = null,
        val loanAmount: String? = null,
        val interestRate: String? = null,
        val penaltyInterestRate: String? = null,
        val lateFee: String? = null,
        val isEmi: String? = null,
        val isQRTransaction: String? = null,
        val status: String? = null,
        val totalOutstanding: String? = null,
        val loanAdministrationFee: String? = null,
        val overdueAmount: String? = null,
        val emiAmount: String? = null,
        val currentEmiPeriod: String? = null,
        val provision: String? = null,
        val paymentTo: String? = null,
        val loanPaymentBy: String? = null,
        val currencyCode: String? = null,
        val totalPaidAmount: String? = null,
        val schedules: SchedulesV2? = null,
        val lateFees: String? = null,
        private val isPrePayEligible: String? = "",
        val prepaymentCharge: String? = "",
        private val isPrePaid: String? = "",
        val isAmbiguous: String? = "",
        val infoTitle: String? = "",
        val thirdPartyFee: String = ""
) : Parcelable {

    // Yields true only when the switch is enabled and isPrePaid equals "Y" ignoring case. For
    // example, "y" gives true, while "N", "" or null give false. With the switch off the result is
    // false whatever the field holds.
    val prepaid: Boolean
        get() {
            if (ApplicationConfiguration.enableFoneloanPrepay) {
                return isPrePaid?.equals("Y", true) ?: false
            }
            return false
        }

    // Follows the same rule as prepaid, applied to isPrePayEligible.
    val prepayEligible: Boolean
        get() {
            if (ApplicationConfiguration.enableFoneloanPrepay) {
                return isPrePayEligible?.equals("Y", true) ?: false
            }
            return false
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is stored as an int and read back with readInt() != 0, so 1 restores true.
        out.writeInt(if (this.isSuccess) 1 else 0)
        out.writeString(this.message)
        // Marker 0 means null and 1 means a nested object follows. The reader skips the nested
        // read on 0, which keeps later positions aligned.
        if (this.virtualCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.virtualCard.writeToParcel(out, flags)
        }

        if (this.chart == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.chart.writeToParcel(out, flags)
        }

        // Plain strings need no marker, because writeString accepts null and readString returns
        // null for it.
        out.writeString(this.accountNumber)
        out.writeString(this.accountName)
        out.writeString(this.branchName)
        out.writeString(this.totalPayableAmount)
        out.writeString(this.loanApplyDate)
        out.writeString(this.loanAmount)
        out.writeString(this.interestRate)
        out.writeString(this.penaltyInterestRate)
        out.writeString(this.lateFee)
        out.writeString(this.isEmi)
        out.writeString(this.isQRTransaction)
        out.writeString(this.status)
        out.writeString(this.totalOutstanding)
        out.writeString(this.loanAdministrationFee)
        out.writeString(this.overdueAmount)
        out.writeString(this.emiAmount)
        out.writeString(this.currentEmiPeriod)
        out.writeString(this.provision)
        out.writeString(this.paymentTo)
        out.writeString(this.loanPaymentBy)
        out.writeString(this.currencyCode)
        out.writeString(this.totalPaidAmount)
        // Schedules use the same marker scheme. The reader tests != 0 here rather than == 0, which
        // means the same thing.
        if (this.schedules == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.schedules.writeToParcel(out, flags)
        }

        out.writeString(this.lateFees)
        out.writeString(this.isPrePayEligible)
        out.writeString(this.prepaymentCharge)
        out.writeString(this.isPrePaid)
        out.writeString(this.isAmbiguous)
        out.writeString(this.infoTitle)
        // Written last and read last with !!. Its type is non-null, so a value written by this
        // method is never null.
        out.writeString(this.thirdPartyFee)
    }

    class Creator : Parcelable.Creator<PastLoanDetailsApiV2> {
        /**
         * Arguments are positional and consumed strictly in write order. A single missing or extra
         * read shifts every later value into the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): PastLoanDetailsApiV2 {
            return PastLoanDetailsApiV2(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else VirtualCardV2.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ChartV2.CREATOR.createFromParcel(parcel),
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
                    if (parcel.readInt() != 0) {
                        SchedulesV2.CREATOR.createFromParcel(parcel)
                    } else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!
            )
        }

        /**
         * Supplies a null-filled array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<PastLoanDetailsApiV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PastLoanDetailsApiV2> = Creator()
    }
}
