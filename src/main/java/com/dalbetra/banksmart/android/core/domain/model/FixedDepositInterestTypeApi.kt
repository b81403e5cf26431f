/*
 * Holds the interest-type response. Gson maps the JSON key success to isSuccess and the options
 * array to interestTypes, a list of label-value pairs.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class FixedDepositInterestTypeApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    @SerializedName("options")
    val interestTypes: List<LabelValue> = emptyList()
)
