package com.dalbetra.banksmart.android.core.domain.model

data class RecurringTenureInitialData(
    var id: String = "",
    var duration: String = "",
    var interval: String = "",
    var intervalLabel: String = "",
    var description: String = ""
)
