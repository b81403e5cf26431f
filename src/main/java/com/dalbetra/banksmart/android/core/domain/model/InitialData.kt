/*
 * Turns a configuration payload, mapped from JSON by Gson through the field annotations, into
 * typed answers the rest of the app can use. Most feature switches arrive as strings, and their
 * accessors treat "Y" as on, so a missing, empty or other value reads as off. A second layer,
 * dynamicConfig, is a list of key/value entries that each lookup method scans from the start for
 * its own key, ignoring case. Each lookup stops at the first matching entry and falls back to a
 * fixed default when the list is empty or the key is absent. Nothing is cached, so every call
 * rescans the list.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key absent
 * from the JSON keeps the value shown here. enforceKycSubmission and ownAccountTxnPasswordVerify
 * default to "Y", so leaving them out means enabled. enableFoneLoan is filled from the JSON key
 * enableFoneCredit.
 */
data class InitialData(
    @Expose
    @SerializedName("success")
    val isSuccess: Boolean = false,
    @Expose
    @SerializedName("message")
    val message: String = "",
    @Expose
    @SerializedName("otpSenders")
    val otpSenders: List<String> = emptyList(),
    @Expose
    @SerializedName("otpLength")
    val otpLength: Int = 0,
    @Expose
    @SerializedName("invoiceFooter")
    val invoiceFooter: String = "",
    @Expose
    @SerializedName("invoiceContact")
    val invoiceContact: String = "",
    @Expose
    @SerializedName("middlewareBaseUrl")
    val middlewareBaseUrl: String = "",
    @Expose
    val apis: List<Api> = emptyList(),
    val fonepayDirectVersion: String = "",
    val txnPasswordMode: String = "",
    val securityQuestionMode: String = "",
    val statmentComplainCategory: String = "",
    val digitalChequeExpiryDays: Int = 0,
    val reportProblemFileSizeMb: Int = 0,
    val reportProblemFileCount: Int = 0,
    val failureTitle: String = "",
    val failureDescription: String = "",
    val txnTimeout: TransactionTimeout? = null,
    @SerializedName("enableFoneCredit")
    private val enableFoneLoan: String = "N",
    private val enablePromoCodeTransfer: String = "N",
    private val enablePromoCodePayment: String = "N",
    val socialNetworks: List<SocialNetwork>? = null,
    private val isSecurityQuestionMandatory: String = "N",
    private val ownAccountLimit: String = "",
    val documentFileSizeMb: String? = "2",
    val enforceEmailVerification: String = "",
    private val enableCreditScore: String = "",
    val dynamicConfig: List<DynamicConfig> = emptyList(),
    private val enforceKycSubmission: String = "Y",
    private val requireMpinToViewSecurityAnswer: String = "",
    val mobileTxnOtpAmount: String = "",
    val ownAccountTxnPasswordVerify: String = "Y",
    val enableEmailChangeOtp: String = "N",
    val enablePasswordChangeOtp: String = "N",
    val androidVersionNumber: String = "",
    val recurringDepositAcceptableAmount: List<String> = emptyList(),
    val fonepayP2mConsentRequired: String = ""
) {
    // Returns the raw paramValue of the first entry whose paramKey equals key, ignoring case, with
    // no conversion. An empty list and a missing key both give null.
    fun getDynamicConfigData(key: String?): Any? {
        if (dynamicConfig.isEmpty()) {
            return null
        } else {
            dynamicConfig.forEach {
                if (it.paramKey.equals(key, true)) {
                    return it.paramValue
                }
            }
        }

        return null
    }

    // ownAccountLimit defaults to "", so this is false unless the payload sends "Y" or "y".
    fun isOwnAccountLimitEnabled(): Boolean = ownAccountLimit.equals("Y", true)

    // The return type is inferred as List<String>. The empty branch yields an empty list, as does
    // a list without the DASHBOARD_DYNAMIC_VIEW_MENUS key.
    fun dashboardDynamicViewMenus() =
        if (dynamicConfig.isEmpty()) {
            emptyList()
        } else {
            var listOfMenus: List<String> = emptyList()
            // return@loop leaves the run block, which is how these methods stop forEach after the
            // first match.
            run loop@{
                dynamicConfig.forEach { dynamicConfig ->
                    if (dynamicConfig.paramKey.equals("DASHBOARD_DYNAMIC_VIEW_MENUS", true)) {
                        // The matching value must already be a List, or this cast throws
                        // ClassCastException. Because of erasure the element type is not checked
                        // here, only when an element is used as a String.
                        listOfMenus = (dynamicConfig.paramValue as List<String>)
                        return@loop
                    }
                }
            }

            listOfMenus
        }


    // True when the amount reaches the configured limit or no limit is configured
    fun uploadDocumentInEVoucher(txnAmount: Double): Boolean {
        if (dynamicConfig.isEmpty()) {
            return true
        } else {
            var isAllowed = true
            run loop@{
                dynamicConfig.forEach {
                    if (it.paramKey.equals("EVOUCHER_DOCUMENT_UPLOAD_LIMIT_AMOUNT", true)) {
                        // The string form of the value must parse as a Double, or
                        // NumberFormatException is thrown. With a limit of 5000, an amount of
                        // 4999.99 gives false, while 5000.0 gives true.
                        if (txnAmount >= it.paramValue.toString().toDouble()) {
                            // upload stays required
                        } else {
                            isAllowed = false
                        }

                        // Only the first matching entry is consulted, even when later entries
                        // share the key.
                        return@loop
                    }
                }
            }

            return isAllowed
        }
    }

    // Accepts only three forms, compared ignoring case, and returns the value in the casing it was
    // sent. For example, "date_of_birth" comes back unchanged, while "DOB" gives null.
    fun getActivationKyc(): String? {
        if (dynamicConfig.isEmpty()) {
            return null
        } else {
            var activationKyc: String? = null
            run loop@{
                dynamicConfig.forEach {
                    if (it.paramKey.equals("ACTIVATION_KYC_VERIFICATION_FORM", true)) {
                        val paramValue = it.paramValue.toString()
                        if (
                            paramValue.equals("CITIZENSHIP_ID", true) ||
                            paramValue.equals("DATE_OF_BIRTH", true) ||
                            paramValue.equals("DATE_OF_BIRTH_CITIZENSHIP_ID", true)
                        ) {
                            activationKyc = paramValue
                        }

                        // An unaccepted value still ends the scan, so a later entry with the same
                        // key is never tried and the result stays null.
                        return@loop
                    }
                }
            }

            return activationKyc
        }
    }

    // Follows the same rules as getActivationKyc, using its own key.
    fun getForgotPasswordKyc(): String? {
        if (dynamicConfig.isEmpty()) {
            return null
        } else {
            var forgotPasswordKyc: String? = null
            run loop@{
                dynamicConfig.forEach {
                    if (it.paramKey.equals("FORGOT_PASSWORD_KYC_VERIFICATION_FORM", true)) {
                        val paramValue = it.paramValue.toString()
                        if (
                            paramValue.equals("CITIZENSHIP_ID", true) ||
                            paramValue.equals("DATE_OF_BIRTH", true) ||
                            paramValue.equals("DATE_OF_BIRTH_CITIZENSHIP_ID", true)
                        ) {
                            forgotPasswordKyc = paramValue
                        }

                        return@loop
                    }
                }
            }

            return forgotPasswordKyc
        }
    }

    fun initialStatementDateRange(): Int {
        if (dynamicConfig.isEmpty()) {
            return 0
        } else {
            var initialStatementDateRange = 0
            run loop@{
                dynamicConfig.forEach {
                    if (it.paramKey.equals("INITIAL_STATEMENT_DATE_RANGE", true)) {
                        // The value's string form must parse as an Int, or NumberFormatException
                        // is thrown. When the key is missing, the result stays 0.
                        initialStatementDateRange = it.paramValue.toString().toInt()
                        return@loop
                    }
                }
            }

            return initialStatementDateRange
        }
    }

    // The value must be a List. Empty strings are dropped and the order is kept, so ["a", "", "b"]
    // gives ["a", "b"]. A new list is returned each call.
    fun getCardRequestDeliveryLatLong(): List<String> {
        if (dynamicConfig.isEmpty()) {
            return emptyList()
        } else {
            dynamicConfig.forEach {
                if (it.paramKey.equals("CARD_REQUEST_DELIVERY_CENTER_POINT", true)) {
                    val paramValue = it.paramValue as List<String>
                    val listLatLong = mutableListOf<String>()
                    paramValue.forEach { latLong ->
                        if (latLong.isNotEmpty()) {
                            listLatLong.add(latLong)
                        }
                    }

                    return listLatLong
                }
            }
        }

        return emptyList()
    }

    // Filters the same way as getCardRequestDeliveryLatLong, so empty type names never reach
    // callers.
    fun getDisputeReportTxnTypes(): List<String> {
        if (dynamicConfig.isEmpty()) {
            return emptyList()
        } else {
            dynamicConfig.forEach {
                if (it.paramKey.equals("DISPUTE_REPORT_TXN_TYPE", true)) {
                    val paramValue = it.paramValue as List<String>
                    val listTxnTypes = mutableListOf<String>()
                    paramValue.forEach { txnType ->
                        if (txnType.isNotEmpty()) {
                            listTxnTypes.add(txnType)
                        }
                    }

                    return listTxnTypes
                }
            }
        }

        return emptyList()
    }

    // Defaults to 1.0 when the key or the list is missing. Nothing checks that it stays at or
    // below dollarCardMaxAmount.
    fun dollarCardMinAmount(): Double {
        if (dynamicConfig.isEmpty()) {
            return 1.0
        } else {
            dynamicConfig.forEach {
                if (it.paramKey.equals("DOLLAR_CARD_MIN_AMOUNT", true)) {
                    return it.paramValue.toString().toDouble()
                }
            }
        }

        return 1.0
    }

    // Defaults to 1000.0 when the key is absent. The value's string form must parse as a Double.
    fun dollarCardMaxAmount(): Double {
        if (dynamicConfig.isEmpty()) {
            return 1000.0
        } else {
            dynamicConfig.forEach {
                if (it.paramKey.equals("DOLLAR_CARD_MAX_AMOUNT", true)) {
                    return it.paramValue.toString().toDouble()
                }
            }
        }

        return 1000.0
    }

    fun isEmailVerificationEnforced(): Boolean = enforceEmailVerification.equals("Y", true)

    // Exposed as a property rather than a function. It is still recomputed on each read.
    val hasFonepayP2mConsentRequired: Boolean
        get() = fonepayP2mConsentRequired.equals("Y", true)

    val requireMPinToViewSecurityQuestion: Boolean
        get() = requireMpinToViewSecurityAnswer.equals("Y", true)

    fun isFoneLoanEnabled(): Boolean = enableFoneLoan.equals("Y", true)

    fun isEnablePromoCodeTransfer(): Boolean = enablePromoCodeTransfer.equals("Y", true)

    fun isEnablePromoCodePayment(): Boolean = enablePromoCodePayment.equals("Y", true)

    // This is a text comparison, so "2" or "2.00" do not count as version 2.
    fun isFonePayDirectVersion2(): Boolean = fonepayDirectVersion.equals("2.0", true)

    // Only the word ENCRYPTED, in any case, switches on encrypted mode. Any other mode, including
    // "", reads as false.
    fun isEncryptPassword(): Boolean = txnPasswordMode.equals("ENCRYPTED", true)

    fun isSecurityQuestionModeQuestion(): Boolean =
        securityQuestionMode.equals("QUESTION", true)

    // The private field shares this name, but the bare name inside the body refers to the String
    // field, not to this function.
    fun isSecurityQuestionMandatory(): Boolean = isSecurityQuestionMandatory.equals("Y", true)

    // Unlike the other switches, this one compares case-sensitively, so only uppercase "Y" enables
    // it.
    fun isEnablePasswordChangeOtp(): Boolean = this.enablePasswordChangeOtp == "Y"

    // Also case-sensitive: a lowercase "y" leaves email-change OTP off.
    fun isEnableEmailChangeOtp(): Boolean = this.enableEmailChangeOtp == "Y"

    // Because the field defaults to "Y", a payload without this key enforces KYC submission.
    fun enforceKycSubmission(): Boolean = enforceKycSubmission.equals("Y", true)

    fun showCreditScore(): Boolean = enableCreditScore.equals("Y", true)
}
