package com.dalbetra.banksmart.android.core.domain.model

data class DigitalChequesApi(
    var isSuccess: Boolean = false,
    var message: String = "",
    var digitalCheques: List<DigitalChequesDetail> = emptyList()
)
