/*
 * Gson-parsed bank reply: a success flag read from the "success" key, a message and two bank
 * lists.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class FonepayBankList(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val bankSwiftCodes: List<FonepayBank> = listOf(),
    val banks: List<FonepayBank> = listOf()
)
