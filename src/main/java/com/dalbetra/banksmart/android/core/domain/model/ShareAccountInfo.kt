/*
 * Account details for sharing; the JSON key success fills isSuccess, and every field defaults to
 * empty, zero or false.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * bankAccountList is mutable, so its contents can change even though the property is val.
 */
data class ShareAccountInfo(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val accountHolderName: String = "",
    val accountNumber: String = "",
    val accountType: String = "",
    val bankCode: String = "",
    val bankName: String = "",
    val branchName: String = "",
    val deviceWidth: Int = 0,
    val bankAccountList: MutableList<BankAccountInformation> = mutableListOf(),
    val bankCodeCIPS: String = "",
    val bankCodeNPS: String = "",
    val bankCodeNPI: String = "",
    val isPrimary: Boolean = false,
    val primary: String = ""
)
