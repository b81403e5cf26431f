/*
 * Carries one fixed deposit's details, all held as strings, and derives flags and day counts from
 * them. The first fifteen fields carry Gson's Expose annotation and the other nine do not. For
 * Parcelable, writeToParcel writes all twenty-four fields in constructor order, and CREATOR reads
 * them back by position in that same order.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter

data class FixedDepositInformation(
    @field:Expose
    val customerID: String = "",

    @field:Expose
    val accountNumber: String = "",

    @field:Expose
    val accountName: String = "",

    @field:Expose
    val accountType: String = "",

    @field:Expose
    val depositPeriodMonths: String = "",

    @field:Expose
    val openEffectiveDate: String = "",

    @field:Expose
    val maturityDate: String = "",

    @field:Expose
    val depositAmount: String = "",

    @field:Expose
    val principalAmount: String = "",

    @field:Expose
    val rate: String = "",

    @field:Expose
    val interestRate: String = "",

    @field:Expose
    val accuredInterest: String = "",

    @field:Expose
    val frequency: String = "",

    @field:Expose
    val branchName: String = "",

    @field:Expose
    val currencyCode: String = "",

    val type: String = "",

    val loanApplicable: String = "N",

    val loanAllowed: String = "",

    val maturityAmount: String = "",

    val depositDate: String = "",

    val clearBalanceAmount: String = "",

    val openDate: String = "",

    val accountSchemeName: String = "",

    val isRenewApplicable: String = "",

) : Parcelable {
    // An empty flag counts as allowed
    val isLoanAllowed: Boolean
        get() = if (loanAllowed.isEmpty()) true else loanAllowed.equals("Y", true)

    /**
     * The maturity date is trimmed before it is passed to the single-argument
     * DateFormatter.daysDifference, and the result is narrowed with toInt.
     */
    val daysTillMaturity: Int
        get() = DateFormatter.daysDifference(maturityDate.trim()).toInt()

    /**
     * Both dates are passed untrimmed here, unlike in daysTillMaturity.
     */
    val totalMaturityDays: Int
        get() = DateFormatter.daysDifference(openEffectiveDate, maturityDate).toInt()

    /**
     * Only "Y" or "y" gives true, so an empty flag gives false, unlike isLoanAllowed where an
     * empty flag gives true.
     */
    fun isRenewApplicableAllowed(): Boolean {
        return isRenewApplicable.equals("Y", true)
    }

    /**
     * The comparisons ignore case, so "12" gives true while "N/A", "n/a", "" and "0" all give
     * false.
     */
    fun isTenureAvailable(): Boolean {
        return !depositPeriodMonths.equals("N/A", true) && (depositPeriodMonths.length > 0) && !depositPeriodMonths.equals("0", true)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<FixedDepositInformation> {
        override fun createFromParcel(parcel: Parcel): FixedDepositInformation {
            // Arguments are taken positionally, so the nth readString fills the nth constructor
            // parameter. The !! throws if a null string is read, but writeToParcel only ever
            // writes the non-null field values.
            return FixedDepositInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<FixedDepositInformation?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this write order matched to the constructor order, because createFromParcel reads by
     * position. A field added to one side but not the other shifts every later value into the
     * wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(customerID)
        out.writeString(accountNumber)
        out.writeString(accountName)
        out.writeString(accountType)
        out.writeString(depositPeriodMonths)
        out.writeString(openEffectiveDate)
        out.writeString(maturityDate)
        out.writeString(depositAmount)
        out.writeString(principalAmount)
        out.writeString(rate)
        out.writeString(interestRate)
        out.writeString(accuredInterest)
        out.writeString(frequency)
        out.writeString(branchName)
        out.writeString(currencyCode)
        out.writeString(type)
        out.writeString(loanApplicable)
        out.writeString(loanAllowed)
        out.writeString(maturityAmount)
        out.writeString(depositDate)
        out.writeString(clearBalanceAmount)
        out.writeString(openDate)
        out.writeString(accountSchemeName)
        out.writeString(isRenewApplicable)
    }
}
