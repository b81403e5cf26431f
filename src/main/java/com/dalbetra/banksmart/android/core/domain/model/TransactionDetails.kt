/*
 * A service name, a status and a booking id, all text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class TransactionDetails(
    var serviceName: String = "",
    var status: String = "",
    var bookingId: String = ""
)
