/*
 * Holds a Gson-parsed authentication reply with customer details, a token, payable accounts and
 * return-to-Fonepay fields. Every field has a default, so keys missing from the JSON leave default
 * values.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class FonepayAuthResponse(
    val customerName: String = "",
    val fonepayTraceId: String = "",
    val mobileNumber: String = "",
    val responseCode: String = "",
    val responseDesc: String = "",
    val token: String = "",
    @SerializedName(value = "valid")
    val isValid: Boolean = false,
    val payableAccounts: List<FonepayPayableAccount> = listOf(),
    val responseURL: String = "",
    @SerializedName(value = "returnToFonepay")
    val isReturnToFonepay: Boolean = false,
    val thirdpartyTxnAuthMode: String = ""
) {
    /**
     * Computed on each read and has no backing field: true when the auth mode is "DIGIPASS" in any
     * case, such as "digipass".
     */
    val digipassEnabled: Boolean
        get() = thirdpartyTxnAuthMode.equals("DIGIPASS", ignoreCase = true)
}
