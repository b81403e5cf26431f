package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Response model for the offers promo
 */
data class OfferPromoResponse(
    @c_2("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val code: Int = 0,
    val offer: List<OfferPromo> = emptyList()
)
