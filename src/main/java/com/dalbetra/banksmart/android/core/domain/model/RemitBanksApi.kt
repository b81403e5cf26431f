/*
 * Holds a bank-list reply read by Gson, which maps JSON "success" to isSuccess and "bankList" to
 * banks.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class RemitBanksApi(
    @SerializedName("success")
    val isSuccess : Boolean = false,
    val message : String = "",
    @SerializedName("bankList")
    val banks: List<RemitBank> = emptyList()
)
