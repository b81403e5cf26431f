package com.dalbetra.banksmart.android.core.domain.model

data class RemitCompany(
    var code: String = "",
    var name: String = ""
)
