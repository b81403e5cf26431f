package com.dalbetra.banksmart.android.core.domain.model

data class AlertLog(
    var title: String = "",
    var message: String = "",
    var date: String = ""
)
