/*
 * Holds the general response payload that Gson fills from server JSON, with a wide set of mostly
 * optional fields for login, transfers, invoices, scores and accounts. Fields marked @Expose are
 * the ones Gson keeps when it is configured to require that annotation. The message getter prefers
 * a localized text from locale before the stored field, and a few computed flags read string
 * codes.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

open class ApiModel {

    /**
     * Example: with locale = {"message": {"fr": "X"}} and ApplicationConfiguration.getLocale()
     * returning "fr", the getter returns "X" whatever the field holds; otherwise it falls through
     * to the stored value.
     */
    @Expose
    var message: String = ""
        get() {
            // A localized message for the current locale takes precedence
            locale?.let {
                if (it.containsKey("message")) {
                    // Both !! assertions follow containsKey checks on the same keys.
                    if (it["message"]!!.containsKey(ApplicationConfiguration.getLocale())) {
                        return it["message"]!![ApplicationConfiguration.getLocale()]!!
                    }
                }
            }
            // On a failed response with no text, reading message stores the generic error string
            // in the field itself, so later reads return it directly.
            if (!isSuccess && field.isEmpty()) {
                field = "Error Processing Request!"
            }
            return field
        }

    @Expose
    var unicodeMessage: String = ""

    @Expose
    var code: String? = null

    var token: String? = null

    val smsVerification: String = ""
    val challengeToken: String = ""
    var activationToken: String? = null

    /**
     * Also drives the message getter: false together with an empty message yields the generic
     * error text.
     */
    @SerializedName("success")
    @Expose
    var isSuccess: Boolean = false

    @SerializedName("askCitizenshipId ")
    var isAskCitizenshipId: Boolean = false

    val newUser: String = ""

    var pinNo: String? = null

    @Expose
    var status: String? = null

    var statusCode: String? = null


    @Expose
    @SerializedName("askConfirmation")
    var isAskConfirmationForFundTransfer: Boolean = false

    @Expose
    @SerializedName("confirmationText")
    var fundTransferConfirmationText: String? = null

    var activationCode: String? = null

    @SerializedName("registrationId")
    val activationId: String = ""

    @Expose
    var sessionTimeout: String? = null

    val redirectUrl: String = ""

    /**
     * Keyed first by field name (only "message" is read here), then by locale code.
     */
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

    @SerializedName("biometricDisabled ")
    var isBiometricDisabled: Boolean = false

    var recentPaymentId: String? = null

    @SerializedName("rechargeCard")
    var isRechargeCard: Boolean = false

    val currency: String = ""

    var bankScore: Int = 0

    var creditScore: Int = 0

    var bankScoreChartColor: String? = null

    var creditScoreChartColor: String? = null

    var creditScoreHistory: List<CreditScoreHistory>? = null

    @SerializedName("valid")
    var isValid: Boolean  = false

    var scoreDelta: Int = 0

    var scoreCalculatedAt: String? = null

    @SerializedName("retry")
    var isRetry: Boolean = false

    var amountToSend: String = ""

    var cardHolderName: String? = null

    var oldSchemeName: String = ""

    var newSchemeName: String = ""

    var commissionAmount: String? = null

    var commissionPayeeName: String? = null

    /**
     * Defaults to 0.0 when the response has no value, so an absent coordinate and a real zero look
     * alike.
     */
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
     * True only for "Y" or "y"; null or any other value gives false.
     */
    val isBlocked: Boolean
        get() = (blocked?.equals("Y", ignoreCase = true) ?: false)

    /**
     * True when statusCode is "IP" in any letter case; a null statusCode gives false.
     */
    val canRetry: Boolean
        get() = "IP".equals(statusCode, ignoreCase = true)

}
