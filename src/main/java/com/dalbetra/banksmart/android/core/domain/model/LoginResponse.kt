package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

data class LoginResponse(
    @field:c_2("success")
    val isSuccess: Boolean = false,
    @field:c_2("changeLoginPassword")
    val isChangeLoginPassword: Boolean = false,
    @field:c_2("changeTransactionPassword")
    val isChangeTransactionPassword: Boolean = false,
    @field:c_2("changeBothPassword")
    val isChangeBothPassword: Boolean = false,
    @field:c_2("setTxnPassword")
    val isSetTxnPassword: Boolean = false,
    @field:c_2("unAuthorizedAccess")
    val isUnAuthorizedAccess: Boolean = false,
    @field:c_2("invalidLogin")
    val isInvalidLogin: Boolean = false,
    val message: String = "",
    @field:c_2("hasAccounts")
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
