/*
 * Keeps every request field as a string; only currencyCode may be null, and it defaults to null.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class BnplRequestModel(
    val amount: String = "",
    val cardNumber: String = "",
    val duration: String = "",
    val txnDate: String = "",
    val requestedDate: String = "",
    val status: String = "",
    val currencyCode: String? = null,
)
