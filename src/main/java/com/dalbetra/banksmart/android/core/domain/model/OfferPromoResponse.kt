package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for the offers promo
 */
data class OfferPromoResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val code: Int = 0,
    val offer: List<OfferPromo> = emptyList()
)
