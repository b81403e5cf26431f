package com.dalbetra.banksmart.android.core.domain.model

data class IbftCharge(
    var label: String = "",
    var value: String = ""
)
