package com.dalbetra.banksmart.android.core.domain.model

data class RemitLocation(
    var code: String = "",
    var name: String = ""
)
