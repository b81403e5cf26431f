package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable

import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.Expose as JsonField

/**
 * Every field defaults to a string, so a record with missing keys still builds and parcels.
 */
@Parcelize
data class RecurringDepositInformation(
    @JsonField
    val customerID: String = "",
    @JsonField
    val accountNumber: String = "",
    @JsonField
    val accountName: String = "",
    @JsonField
    val accountType: String = "",
    @JsonField
    val depositPeriodMonths: String = "",
    @JsonField
    val openEffectiveDate: String = "",
    @JsonField
    val maturityDate: String = "",
    @JsonField
    val depositAmount: String = "",
    @JsonField
    val principalAmount: String = "",
    @JsonField
    val rate: String = "",
    @JsonField
    val interestRate: String = "",
    @JsonField
    val accuredInterest: String = "",
    @JsonField
    val frequency: String = "",
    @JsonField
    val branchName: String = "",
    @JsonField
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
     * Recomputed on every read, so the count moves as the current date advances; the day
     * difference is narrowed to Int with toInt().
     */
    val daysTillMaturity: Int
        get() = DateFormatter.daysDifference(maturityDate).toInt()
    /**
     * Day count from openEffectiveDate to maturityDate, also narrowed to Int.
     */
    val totalMaturityDays: Int
        get() = DateFormatter.daysDifference(openEffectiveDate, maturityDate).toInt()
    /**
     * Only "Y" in any letter case counts as allowed; the default "N", an empty string or any other
     * value reads as false.
     */
    val isLoanAllowed: Boolean
        get() = loanAllowed.equals("Y", ignoreCase = true)
}
