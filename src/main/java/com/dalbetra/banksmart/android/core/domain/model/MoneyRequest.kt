/*
 * A money request's id, username, amount, remarks, requested and processed dates, and status, all
 * text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class MoneyRequest(
    var id: String = "",
    var username: String = "",
    var amount: String = "",
    var remarks: String = "",
    var requestedDate: String = "",
    var processedDate: String = "",
    var status: String = ""
)
