/*
 * Holds one response about a share issue and the applicant's standing in it, decoded by Gson:
 * success flag and message, kitta limits and price, apply, edit and reapply permissions, company
 * and bank account details, dates, and application status.
 */
package com.dalbetra.brarilia.android.asba.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Only isSuccess and isAlloted are renamed, from the JSON keys success and alloted; every other
 * property matches its key by name. Kitta counts, amounts, prices and dates stay strings, so
 * callers must parse them. Every property has a default, so absent keys read as false or empty.
 */
data class ApplicableShareDetailsApi(

    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val minKitta: String = "",
    val maxKitta: String = "",
    val totalShares: String = "",
    val divisibleBy: String = "",
    val pricePerKitta: String = "",
    val canApply: Boolean = false,

    val canEdit: Boolean = false,

    val canReapply: Boolean = false,

    @SerializedName("alloted")
    val isAlloted: Boolean = false,

    val companyName: String = "",
    val companyCode: String = "",
    val companyId: String = "",
    val subGroup: String = "",
    val scrip: String = "",
    val shareType: String = "",
    val shareGroup: String = "",
    val accountName: String = "",
    val accountNumber: String = "",
    val accountBranchName: String = "",
    val accountBranchCode: String = "",
    val accountBankName: String = "",
    val openDate: String = "",
    val closeDate: String = "",
    val openDateStr: String = "",
    val closeDateStr: String = "",
    val demat: String = "",
    val statusName: String = "",
    val appliedKitta: String = "",
    val amount: String = "",
    val reservationType: String = "",
    val meroshareRemark: String = "",
    val receivedKitta: String = "",
    val appliedDateStr: String = "",
    val appliedDate: String = "",
    val applicantFormId : String = "",
    val applicationFormId : String = ""
)
