/*
 * Gson-mapped limits response: the JSON key "success" fills isSuccess, beside one TxnLimit and
 * LabelValue rows.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class TxnLimitApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val txnLimits: TxnLimit = TxnLimit(),
    val limitInformation: List<LabelValue> = listOf()
)
