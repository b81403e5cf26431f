/*
 * Gson response of credit card entries; data is a var, so it can be replaced after parsing.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class CreditCardBalanceApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    var data: List<CreditCardInformation> = listOf()
)
