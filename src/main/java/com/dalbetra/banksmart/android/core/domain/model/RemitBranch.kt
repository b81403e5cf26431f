package com.dalbetra.banksmart.android.core.domain.model

data class RemitBranch(
    var code: String = "",
    var name: String = ""
)
