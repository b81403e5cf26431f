/*
 * Holds the payment and booking details of an API response as one immutable value. Amounts, rates
 * and dates are kept as strings. Nested objects and the confirmation list start as empty instances
 * rather than null.
 */
package com.dalbetra.banksmart.android.core.domain.model

import java.util.ArrayList

/**
 * Every parameter has a default, so the JVM also gets a no-argument constructor. Only charge
 * defaults to "0"; the other strings default to empty.
 */
data class BookPaymentDetailsApi(
        val payableAmount: String = "",
        val bookingId: String = "",
        val bookingDate: String = "",
        val chargeInfo: ChargeInfo = ChargeInfo(),
        val expiryTime: String = "",
        val policy: String = "",
        val cashback: String = "",
        val offerBookingId: String = "",
        val charge: String = "0",
        val totalTickets: String = "",
        val offerAmount: String = "",
        val offerType: String = "",
        val dob: String = "",
        val chargeAmount: String = "",
        val interestRate: String = "",
        val confirmationDetails: ArrayList<ConfirmationDetails> = arrayListOf(),
        val amountInLocalCurrency: String = "",
        val pinValidationMode: String = "",
        val odMinorAccountDetail: OdMinorAccountDetail = OdMinorAccountDetail()) : ApiModel()
