/*
 * Holds one third-party loan offer result: a success flag, message and code, plus amounts, fees,
 * rates, dates and terms, all kept as strings. Gson reads the JSON key "success" into isSuccess,
 * and the other fields by their property names. Being Parcelable, it can be passed whole between
 * Android components.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Kotlin constructor defaults leave most non-null strings empty, but depositAmount defaults to
 * "N/A". Nullable fields default to null, so callers must tell missing values apart from blank
 * ones.
 */
@Parcelize
data class ThirdPartyLoanDetailsV2(
    @SerializedName("success") val isSuccess: Boolean = false,
    val message: String? = null,
    val code: String? = null,
    val eligibleLoanAmount: String = "",
    val requestedLoanAmount: String? = null,
    val processingFee: String = "",
    val depositAmount: String = "N/A",
    val interestRateRemarks: String? = null,
    val maturityDate: String = "",
    val totalPayableAmount: String = "",
    val lateFeeRemarks: String = "",
    val fcEligibilityId: String? = null,
    val currencyCode: String = "",
    val processingFeeRate: String? = null,
    val loanTermsTemplate: String? = null,
    val loanTermsVersion: String? = null,
    val enableMonthlyInterestRate: Boolean? = null,
    val monthlyInterestRate: String? = null,
    val monthlyInterestRateRemark: String? = null,
    val eligibleParameter: String? = null,
    val lienAmount: String? = null,
    val fixedDepositAccountNumber: String? = null,
    val thirdPartyFee: String = ""
) : Parcelable
