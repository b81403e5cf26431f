package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose as Exposed
import com.google.gson.annotations.SerializedName as JsonName
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

/**
 * Base response model shared by API calls; most fields default to empty or null when absent from
 * the payload.
 */
open class ApiModel {

    @Exposed
    var message: String = ""
        get() {
            // A localized message for the current locale takes precedence
            locale?.let {
                if (it.containsKey("message")) {
                    if (it["message"]!!.containsKey(ApplicationConfiguration.getLocale())) {
                        return it["message"]!![ApplicationConfiguration.getLocale()]!!
                    }
                }
            }
            // A failed response with no message gets a generic text, stored back into the field so
            // later reads return it directly.
            if (!isSuccess && field.isEmpty()) {
                field = "Error Processing Request!"
            }
            return field
        }

    @Exposed
    var unicodeMessage: String = ""

    @Exposed
    var code: String? = null

    var token: String? = null

    val smsVerification: String = ""
    val challengeToken: String = ""
    var activationToken: String? = null

    @JsonName("success")
    @Exposed
    var isSuccess: Boolean = false

    /**
     * The JSON name keeps its trailing space, so only a key spelled with that space maps here.
     */
    @JsonName("askCitizenshipId ")
    var isAskCitizenshipId: Boolean = false

    val newUser: String = ""

    var pinNo: String? = null

    @Exposed
    var status: String? = null

    var statusCode: String? = null


    @Exposed
    @JsonName("askConfirmation")
    var isAskConfirmationForFundTransfer: Boolean = false

    @Exposed
    @JsonName("confirmationText")
    var fundTransferConfirmationText: String? = null

    var activationCode: String? = null

    @JsonName("registrationId")
    val activationId: String = ""

    @Exposed
    var sessionTimeout: String? = null

    val redirectUrl: String = ""

    var locale: Map<String, Map<String, String>>? = null

    var easyBankURL: String? = null

    var loyaltyURL: String? = null

    val senderName: String = ""

    val senderCountry: String = ""

    val receiverName: String = ""

    val receiverCountry: String = ""

    val payoutAmount: String = ""

    val pathUrl: String = ""

    var infoLink: String? = null

    val sentDate: String = ""

    val paidDate: String = ""

    var rank: Int = 0

    var paidFor: String? = null

    var invoice: List<Invoice> = emptyList()

    var invalidLogin: Boolean = false

    val amount: String = ""

    val vpaId: String = ""

    val currentAddress: String = ""

    val invoiceId: String = ""

    var fileNames: List<String> = emptyList()

    var collectorId: String? = ""

    val senderAddress: String = ""

    val senderMobile: String = ""

    var blocked: String? = null

    var encryptedCIF: String? = null

    var txnPasswordStatusCode: String? = null

    /**
     * The JSON name has a trailing space and must match the payload key exactly.
     */
    @JsonName("biometricDisabled ")
    var isBiometricDisabled: Boolean = false

    var recentPaymentId: String? = null

    @JsonName("rechargeCard")
    var isRechargeCard: Boolean = false

    val currency: String = ""

    var bankScore: Int = 0

    var creditScore: Int = 0

    var bankScoreChartColor: String? = null

    var creditScoreChartColor: String? = null

    var creditScoreHistory: List<CreditScoreHistory>? = null

    @JsonName("valid")
    var isValid: Boolean  = false

    var scoreDelta: Int = 0

    var scoreCalculatedAt: String? = null

    @JsonName("retry")
    var isRetry: Boolean = false

    var amountToSend: String = ""

    var cardHolderName: String? = null

    var oldSchemeName: String = ""

    var newSchemeName: String = ""

    var commissionAmount: String? = null

    var commissionPayeeName: String? = null

    var longitude: Double = 0.0

    var latitude: Double = 0.0

    var accountName: String? = null

    var maskedAccountNumber: String? = null

    var maskedAccountName: String? = null

    var userType: String? = null

    fun retry(): Boolean {
        return isRetry
    }

    /**
     * True only for "Y" in any case; null or any other value counts as not blocked.
     */
    val isBlocked: Boolean
        get() = (blocked?.equals("Y", ignoreCase = true) ?: false)

    /**
     * True only when statusCode is "IP", ignoring case; null gives false.
     */
    val canRetry: Boolean
        get() = "IP".equals(statusCode, ignoreCase = true)

}
