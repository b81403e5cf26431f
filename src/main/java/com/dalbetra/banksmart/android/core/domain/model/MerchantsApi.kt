package com.dalbetra.banksmart.android.core.domain.model

data class MerchantsApi(
    var isSuccess: Boolean = false,
    var message: String = "",
    var merchantGroups: List<MerchantGroup> = emptyList()
)
