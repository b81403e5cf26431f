/*
 * Holds one loan's details, as decoded from JSON by Gson, and carries them between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order. The nested Creator
 * reads them back in that same order into the constructor's positional arguments, so the two must
 * always change together. Each nested object is preceded by an int flag, 0 for null and 1 for
 * present. Two derived booleans combine a global configuration switch with server-sent "Y" flags.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

/**
 * Only "success" has an explicit JSON name. Message and the last four string properties are
 * non-null, while the other strings are nullable, so parcel reads must match each nullability.
 */
data class LoanDetailsApiV2(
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
    val emailVerified: Boolean = false,
    val emailVerification: String = "",
    val emailVerificationInfoTitle: String = "",
    val emailVerificationInfoMsg: String = "",
    val thirdPartyFee: String = "",
) : Parcelable {
    // True only when the prepay feature switch is on and isPrePayEligible equals "Y" ignoring
    // case. So "y" gives true, while "N", "" or null give false, because `== true` turns the null
    // from let into false.
    val prepayEligible: Boolean
        get() = ApplicationConfiguration.enableFoneloanPrepay
                && isPrePayEligible?.let {
            it.equals("Y", true)
        } == true
    // Same rule as prepayEligible, applied to the raw isPrePaid flag and gated by the same
    // configuration switch.
    val prepaid: Boolean
        get() = ApplicationConfiguration.enableFoneloanPrepay
                && isPrePaid?.let {
            it.equals("Y", true)
        } == true

    // Returns 0 because no special objects such as file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        out.writeInt(if (this.isSuccess) 1 else 0)
        out.writeString(this.message)
        // virtualCard writes its own fields inline after the presence flag rather than through
        // writeParcelable, so the reader must call VirtualCardV2.CREATOR directly after checking
        // the flag.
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

        // writeString accepts null, so nullable strings need no presence flag, and readString
        // gives null back for them.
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
        if (this.schedules == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.schedules.writeToParcel(out, flags)
        }

        out.writeString(this.lateFees)
        // The private raw flags are parcelled so that prepayEligible and prepaid recompute from
        // the same values after unparcelling.
        out.writeString(this.isPrePayEligible)
        out.writeString(this.prepaymentCharge)
        out.writeString(this.isPrePaid)
        out.writeString(this.isAmbiguous)
        out.writeString(this.infoTitle)
        out.writeInt(if (this.emailVerified) 1 else 0)
        out.writeString(this.emailVerification)
        out.writeString(this.emailVerificationInfoTitle)
        out.writeString(this.emailVerificationInfoMsg)
        out.writeString(this.thirdPartyFee)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoanDetailsApiV2> = Creator()
    }

    class Creator : Parcelable.Creator<LoanDetailsApiV2> {
        override fun createFromParcel(parcel: Parcel): LoanDetailsApiV2 {
            // Arguments are positional, so each read must follow both the write order and the
            // constructor's parameter order. A swap between two strings would silently misassign
            // values rather than fail. The `!!` reads rely on message and the last four fields
            // always being written as non-null.
            return LoanDetailsApiV2(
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
                if (parcel.readInt() == 0) null else SchedulesV2.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls that the framework fills when unparcelling arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<LoanDetailsApiV2?> {
            return arrayOfNulls(size)
        }
    }
}
