package com.dalbetra.banksmart.android.core.domain.model

data class OfferImageDetailApi(
    var isSuccess: Boolean = false,
    var message: String = "",
    var data: OfferImage = OfferImage()
)
