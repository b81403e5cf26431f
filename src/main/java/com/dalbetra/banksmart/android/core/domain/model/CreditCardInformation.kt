/*
 * Holds one credit card as the server reports it: numbers, names, status, limits, dues, dates and
 * display hints, with several values under more than one property, such as accountNumber and
 * accountNo. Most values stay strings; totalDue and creditCardOutstanding are Doubles, and
 * isBlockable and isSuccess are Booleans, the latter filled by Gson from the JSON key success. The
 * derived getters read only availableCreditLimit and cardStatus.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditCardInformation(
    var accountNumber: String = "",
    var accountNo: String = "",
    var cardAccountNumber: String = "",
    var cardId: String = "",
    var cardNumber: String = "",
    var cardNo: String = "",
    var maskedCardNumber: String = "",
    var displayCardNumber: String = "",
    var cardName: String = "",
    var cardType: String = "",
    var cardGroup: String = "",
    var cardHolderName: String = "",
    var expiryDate: String = "",
    var cardExpiryDate: String = "",
    var validFrom: String = "",
    var validThrough: String = "",
    var status: String = "",
    var statusCode: String = "",
    var cardStatus: String = "",
    var isBlockable: Boolean = false,
    var creditLimit: String = "",
    var availableCreditLimit: String = "",
    var availableCashLimit: String = "",
    var totalDue: Double = 0.0,
    var minimumDue: String = "",
    var creditCardOutstanding: Double = 0.0,
    var totalOutstanding: String = "",
    var remainingDue: String = "",
    var dueAmount: String = "",
    var minPaymentAmount: String = "",
    var minimumAmountDue: String = "",
    var lastPaymentDetail: String = "",
    var lastPaymentDate: String = "",
    var dueDate: String = "",
    var graceDate: String = "",
    var detailDate: String = "",
    var dueInfo: String = "",
    var currency: String = "",
    var currencyCode: String = "",
    var cbsId: String = "",
    var cardInterest: String = "",
    var emi: String = "",
    /** The card-only customers' card face (layout1..layout7), scheme (VISA, MASTER) and kind (VIRTUAL). */
    var layout: String = "",
    var schemeCode: String = "",
    var cardAppType: String = "",
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = ""
) : Parcelable {
    /** The card's balance as the account screens show it: its available credit limit. */
    val balance: String
        get() = availableCreditLimit

    /**
     * Card status as the server writes it: "Active" or "Inactive" (any case).
     */
    val isCardStatusActive: Boolean
        get() = cardStatus.equals("Active", ignoreCase = true)

    // Any cardStatus other than Active or Inactive, including the empty default, leaves both this
    // and isCardStatusActive false.
    val isCardStatusInactive: Boolean
        get() = cardStatus.equals("Inactive", ignoreCase = true)
}
