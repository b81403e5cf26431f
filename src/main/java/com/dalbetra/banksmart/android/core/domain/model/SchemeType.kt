package com.dalbetra.banksmart.android.core.domain.model

data class SchemeType(
    var code: String = "",
    var name: String = ""
)
