/*
 * Holds a login reply decoded by Gson: a success flag, a message, a user token and boolean flags
 * that each mark a follow-up case, such as a required password change or an unauthorized access.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, Kotlin adds a no-arg constructor, so a key absent from the JSON
 * stays false or empty. Unannotated properties read the key equal to their own name, e.g.
 * isWalletUser.
 */
data class LoginResponse(
    @field:SerializedName("success")
    val isSuccess: Boolean = false,
    @field:SerializedName("changeLoginPassword")
    val isChangeLoginPassword: Boolean = false,
    @field:SerializedName("changeTransactionPassword")
    val isChangeTransactionPassword: Boolean = false,
    @field:SerializedName("changeBothPassword")
    val isChangeBothPassword: Boolean = false,
    @field:SerializedName("setTxnPassword")
    val isSetTxnPassword: Boolean = false,
    @field:SerializedName("unAuthorizedAccess")
    val isUnAuthorizedAccess: Boolean = false,
    @field:SerializedName("invalidLogin")
    val isInvalidLogin: Boolean = false,
    val message: String = "",
    @field:SerializedName("hasAccounts")
    val isHasAccounts: Boolean = false,
    val isSecurityQuestionEnabled: Boolean = false,
    val isSecurityQuestionQuestion: Boolean = false,
    val isTermsAndConditionAccepted: Boolean = false,
    val isVerifyUser: Boolean = false,
    val isInvalidLoginOtp: Boolean = false,
    val proceedDigipassActivation: Boolean = false,
    val isWalletUser: Boolean = false,
    val accountTypeCard: Boolean = false,
    val isAccountExpired: Boolean = false,
    val userToken: String = "",
    val isNeededCountryChangeConsent: Boolean = false
)
