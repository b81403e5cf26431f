package com.dalbetra.banksmart.android.core.domain.model

data class RecurringTenureInitialData(
    var id: String = "",
    var duration: String = "",
    var interval: String = "",
    var intervalLabel: String = "",
    var description: String = "",
    // Option key and label of the recurring account form's tenure choice (its 6th and 7th components).
    var time: String = "",
    var months: String = "",
    // The tenure's limits and rate, shown on the tenure detail.
    var minAmount: String = "",
    var maxAmount: String = "",
    var interestRate: String = ""
)
