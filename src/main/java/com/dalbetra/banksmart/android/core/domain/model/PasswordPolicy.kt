/*
 * Response with the login and transaction password policy strings and the keypad types for login
 * and MPIN entry, each keypad defaulting to "alphanumeric" when absent.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class PasswordPolicy(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val passwordPolicy: String = "",
    val txnPasswordPolicy: String = "",
    val loginKeypad: String = "alphanumeric",
    val loginOldKeypad: String = "alphanumeric",
    val mpinKeypad: String = "alphanumeric",
    val mpinOldKeypad: String = "alphanumeric"
)
