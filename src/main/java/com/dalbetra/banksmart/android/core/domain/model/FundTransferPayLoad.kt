/*
 * Carries the receiver, sender, amount and source-account fields of a fund transfer as one
 * Gson-mapped object.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-argument instance exists; the flag uses JSON key
 * mobileTransfer.
 */
data class FundTransferPayLoad(
    val receiverAccountNumber: String = "",
    val receiverBankCode: String = "",
    val receiverBankName: String = "",
    val receiverAccountHolderName: String = "",
    val senderName: String = "",
    val amount: String = "",
    val bankAccount: BankAccountInformation = BankAccountInformation(),
    val url: String = "",
    val mobileNumber: String = "",
    @SerializedName("mobileTransfer")
    val isMobileTransfer: Boolean = false
) {
}
