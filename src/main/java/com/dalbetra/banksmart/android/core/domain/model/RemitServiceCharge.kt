/*
 * Holds a service-charge reply; the payout, charge and collect amounts stay strings as received,
 * so callers must parse them before any arithmetic.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class RemitServiceCharge(
    @SerializedName("success")
    val isSuccess : Boolean = false,
    val message : String = "",
    val payoutAmount : String = "",
    val serviceCharge : String = "",
    val collectAmount : String = ""
)
