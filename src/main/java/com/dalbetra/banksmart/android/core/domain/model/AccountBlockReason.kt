package com.dalbetra.banksmart.android.core.domain.model

data class AccountBlockReason(
    var code: String = "",
    var name: String = ""
)
