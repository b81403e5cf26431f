/*
 * Holds one Gson-parsed list response: a success flag, a message, a mobile number, grouped
 * accounts and a flat list of wallets.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class ThirdPartyAccountListApi(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("message") val message: String = "",
    val mobileNumber:String = "",
    val accounts: List<ThirdPartyLinkedAccount> = emptyList(),
    val wallets:List<LinkedAccountList> = emptyList()
    )
