/*
 * Holds the fixed-deposit initial-data response. Gson reads the JSON key success into isSuccess,
 * and the balance, limit and eligibility values stay strings.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class FixedDepositInitialDataApi(

    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String? = null,
    val fdBalance: String = "",
    val panNumber: String = "",
    val panValidationAmountLimit: String = "",
    val isEligible: String = ""



)
