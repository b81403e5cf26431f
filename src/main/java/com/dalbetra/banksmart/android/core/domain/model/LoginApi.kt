/*
 * Holds the login response that Gson maps from JSON, where the @SerializedName keys "success",
 * "message" and "invalidLogin" are renamed into Kotlin properties. Most flags arrive as strings
 * and are read by comparing text, and a few computed properties turn them into booleans or pick a
 * localized message.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

/**
 * Each parameter has a default, so a field missing from the response keeps its default. Most
 * defaults are empty strings or empty lists, but maxFullStatementDaysInterval defaults to "30" and
 * enableMobileIbftValidation to "N".
 */
data class LoginApi(
    @SerializedName("success") val isValid: Boolean = false,
    val serverDate: String = "",
    val customerName: String = "",
    val customerLoginId: String = "",
    val token: String = "",
    val hasFonepayInterbankFundTransfer: String = "",
    val hasFonepayMerchant: String = "",
    @SerializedName("message")
    private val _message: String = "",
    val txnPasswordPolicy: String = "",
    val passwordPolicy: String = "",
    val passwordStatusCode: String = "",
    val hasTxnPassword: String = "",
    val txnPasswordStatusCode: String = "",
    val maxFullStatementDaysInterval: String = "30",
    val gcmEnabled: String = "",
    val txnAuthMode: String = "",
    val otpLength: Int = 0,
    val activateFTNameValidation: String = "",
    val bankAccounts: List<BankAccountInformation> = emptyList(),
    val activateIBFTNameValidation: String = "",
    val customerActivityTypes: List<CustomerActivityType> = emptyList(),
    val noOfLeaves: Array<String> = emptyArray(),
    val modules: List<ProfileModule> = emptyList(),
    val schedulePaymentTypeList: List<CodeName> = emptyList(),
    val scheduleTypeList: List<CodeName> = emptyList(),
    val bankCode: String = "",
    val bankName: String = "",
    @SerializedName("invalidLogin")
    val isInvalidLogin: Boolean = false,
    val processingCode: String = "",
    val enableMobileIbftValidation: String = "N",
    val hasSecurityQuestion: String = "",
    val isEnableMobileIbft: String = "",
    val cardAccounts: List<CreditCardInformation> = emptyList(),
    val hasPolicyAccepted: String = "",
    val hasAccount: String = "",
    val lastLoginTime: String = "",
    val code: Int = 0,
    val primaryAccount: String = "",
    val thirdpartyTxnAuthMode: String = "",
    val isBankKycVerified: String = "",
    val locale: Map<String, Map<String, String>>? = null,
    val userToken: String = "",
    val countryChangeConsent: String = "",
) {
    // Localized message for the configured locale when localization is enabled, else the server message.
    val message: String
        get() {
            // All four checks must pass: localization is enabled, locale is not null, locale has a
            // "message" entry, and that entry has the configured locale key. For example, locale
            // {"message": {"ne": "x"}} with configured locale "ne" returns "x", while "en" returns
            // the server message.
            if (ApplicationConfiguration.isEnableLocalization && locale != null && locale.containsKey("message") && locale?.get(
                    "message"
                )?.containsKey(ApplicationConfiguration.locale)!!
            ) {
                return locale?.get("message")?.get(ApplicationConfiguration.locale)!!
            }
            return _message
        }


    // Compares without regard to case, so "digipass" also counts, and the empty default gives
    // false.
    val digipassEnabled: Boolean
        get() = thirdpartyTxnAuthMode.equals("DIGIPASS", ignoreCase = true)

    val isCountryChangeConsent: Boolean
        get() = countryChangeConsent.equals("Y", ignoreCase = true)

    // Both parts must match, ignoring case. For example, hasAccount "y" with primaryAccount
    // "Wallet" is true, but hasAccount "N" is false.
    val isWalletUser: Boolean
        get() = (hasAccount.equals("Y", ignoreCase = true)) && primaryAccount.equals(
            "WALLET", ignoreCase = true
        )
}
