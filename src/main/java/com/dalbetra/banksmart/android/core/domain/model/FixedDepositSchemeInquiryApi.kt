/*
 * Holds the scheme inquiry response. Gson reads the JSON key success into isSuccess, and schemes
 * holds the returned entries, empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class FixedDepositSchemeInquiryApi(

    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val schemes: List<FixedDepositSchemeInquiry> = emptyList()
)
