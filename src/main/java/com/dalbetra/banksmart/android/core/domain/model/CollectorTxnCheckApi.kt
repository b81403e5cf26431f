/*
 * Result of a check: a success flag, a message, pinNo, the payout amount, and the sender's and
 * receiver's names and countries.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CollectorTxnCheckApi(
    var isSuccess: Boolean = false,
    var message: String = "",
    var pinNo: String = "",
    var payoutAmount: String = "",
    var senderName: String = "",
    var senderCountry: String = "",
    var receiverName: String = "",
    var receiverCountry: String = ""
)
