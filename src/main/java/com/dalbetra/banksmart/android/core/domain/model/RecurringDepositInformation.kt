/*
 * Holds one recurring deposit account as string fields, parcelable so it can pass between Android
 * components, with maturity day counts and the loan flag derived on read. Every field defaults to
 * an empty string except the two loan flags, which default to "N".
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable

import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.Expose

@Parcelize
data class RecurringDepositInformation(
    @Expose
    val customerID: String = "",
    @Expose
    val accountNumber: String = "",
    @Expose
    val accountName: String = "",
    @Expose
    val accountType: String = "",
    @Expose
    val depositPeriodMonths: String = "",
    @Expose
    val openEffectiveDate: String = "",
    @Expose
    val maturityDate: String = "",
    @Expose
    val depositAmount: String = "",
    @Expose
    val principalAmount: String = "",
    @Expose
    val rate: String = "",
    @Expose
    val interestRate: String = "",
    @Expose
    val accuredInterest: String = "",
    @Expose
    val frequency: String = "",
    @Expose
    val branchName: String = "",
    @Expose
    val currencyCode: String = "",

    val type: String = "",
    val loanApplicable: String = "N",
    val loanAllowed: String = "N",
    val maturityAmount: String = "",
    val expiryDate: String = "",
    val currentBalance: String = "",
    val openDate: String = "",
    val depositDate: String = "",
    val amount: String = "",
    val seedAmount: String = "",
    val accountSchemeName: String = ""
) : Parcelable {
    /**
     * Recomputed from maturityDate on every access and narrowed with toInt(); Parcelize does not
     * write it to the parcel.
     */
    val daysTillMaturity: Int
        get() = DateFormatter.daysDifference(maturityDate).toInt()
    val totalMaturityDays: Int
        get() = DateFormatter.daysDifference(openEffectiveDate, maturityDate).toInt()
    /**
     * Case-insensitive, so "y" also counts; the default "N" gives false.
     */
    val isLoanAllowed: Boolean
        get() = loanAllowed.equals("Y", ignoreCase = true)
}
