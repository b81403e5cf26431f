/*
 * Response model for account block reasons; the JSON key success maps to isSuccess, and other
 * fields default to empty.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class AccountBLockReasonApi(
    @SerializedName("success")
    val isSuccess: Boolean=false,
    val message: String= "",
    val blockReasons: ArrayList<AccountBlockReason> = ArrayList()
)
