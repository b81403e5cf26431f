/*
 * Gson-parsed result of a mobile verification request, carrying validated accounts, a token and
 * masked account details.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A response without a message keeps the generic retry text, and one without "success" stays
 * false.
 */
data class MobileVerificationDetails(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "Error processing request. Try Again!",
    val bankCode: String = "",
    val accountName: String = "",
    val accounts: List<ValidatedAccountDetails> = emptyList(),
    val accountToken: String = "",
    val maskedAccountNumber: String = "",
    val maskedAccountName: String = "",
    val validateDetailsMode: String = ""
)
