package com.dalbetra.banksmart.android.core.domain.model

data class PaymentPurposes(
    var code: String = "",
    var name: String = ""
)
