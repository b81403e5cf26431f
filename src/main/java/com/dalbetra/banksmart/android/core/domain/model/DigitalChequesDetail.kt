package com.dalbetra.banksmart.android.core.domain.model

data class DigitalChequesDetail(
    var code: String = "",
    var senderName: String = "",
    var amount: String = "",
    var issueDate: String = "",
    var expiryDate: String = "",
    var status: String = "",
    var isReceivedCheque: Boolean = false
)
